/*
 * Handles clicks for the buttons of CreditTransferFragment, and each instance carries the fragment
 * and a type code fixed when it is built. onClick closes the fragment for type 0. For any other
 * type it replaces the host container with a new PurchaseModeFragment.
 */
package activation.async;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.settings.tasks.BaseFragment;

import com.evsarel.paquetes.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two buttons of CreditTransferFragment. Type 0 closes the fragment, and
 * every other value, including unexpected ones, falls into the default branch.
 */
public final class CreditTransferClickListener implements View.OnClickListener {
    public final int type;
    public final CreditTransferFragment fragment;

    @Override
    public final void onClick(View view) {
        // 0 is the cancel button, any other type opens the purchase mode screen
        switch (this.type) {
            case 0: {
                BaseFragment fragment = this.fragment;
                // A null fragment fails here with a message naming this$0, instead of failing
                // later inside close().
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.close();
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The parent manager is used so that R.id.container refers to the screen hosting
                // this fragment rather than one of this fragment's own children.
                androidx.fragment.app.FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                transaction.replace(R.id.container, new PurchaseModeFragment());
                // The commit adds no back-stack entry and runs asynchronously, so Back will not
                // bring the transfer screen back.
                transaction.commit();
                return;
            }
        }
    }

    /**
     * The arguments are in a different order from the fields above: the fragment always comes
     * first, then type.
     */
    public CreditTransferClickListener(CreditTransferFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
