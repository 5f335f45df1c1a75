/*
 * One click listener serves many screens. Each of its fifteen constructors takes one kind of owner
 * and stores it as the target along with a fixed kind number from 0 to 14. onClick switches on
 * that number, casts the target back, and performs that screen's action. The actions are running a
 * callback, closing a screen, going back, starting FragmentContainerActivity with a fragment class
 * name, opening a date picker or a filter dialog, or swapping two layouts of a list row. Because
 * kind is set only by the constructor, the constructor chosen fixes what every later click does.
 */
package helpers;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.services.BubbleFloatingService;
import com.evsarel.paquetes.ui.FragmentContainerActivity;
import com.evsarel.paquetes.ui.MainActivity;
import com.evsarel.paquetes.ui.applications.ApplicationsFragment;
import com.evsarel.paquetes.ui.exceptions.ExceptionsActivity;
import com.evsarel.paquetes.ui.usage.UsageFragment;

import app.dashboard.BubbleControlsFragment;
import app.dashboard.FirewallFragment;
import app.packages.async.PackageListFragment;
import app.purchase.Sim;
import app.resume.AddDataDialog;
import app.resume.DateSelectedListener;
import app.settings.tasks.SimCardFragment;
import app.databinding.ItemAppUsageBinding;
import activation.async.ApplicationStatusFragment;
import activation.async.PurchaseModeFragment;
import activation.async.PurchaseSuccessFragment;
import activation.async.TermsAndConditionsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import listeners.UsageFilterListener;
import setup.StatusLauncherFragment;

import java.util.Calendar;
import java.util.List;

/**
 * Both fields are final, so an instance keeps a single behavior for its whole lifetime and can be
 * attached to one view once.
 */
public final /* synthetic */ class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: values 0 to 13 have their own case, and 14, set only by the
     * UsageFragment constructor, is served by the default branch.
     */
    public final /* synthetic */ int kind;
    /**
     * Holds the owner for the kind; every constructor pairs a kind with its matching type, so the
     * cast in each branch of onClick matches what was stored.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ ActionClickListener(AddDataDialog addDataDialog) {
        this.kind = 11;
        this.target = addDataDialog;
    }

    public /* synthetic */ ActionClickListener(SimCardFragment simCardFragment) {
        this.kind = 12;
        this.target = simCardFragment;
    }

    /**
     * Kind 0 stores a bare callback instead of a screen, and a click just invokes it.
     */
    public /* synthetic */ ActionClickListener(Function0 action) {
        this.kind = 0;
        this.target = action;
    }

    public /* synthetic */ ActionClickListener(BubbleFloatingService bubbleFloatingService) {
        this.kind = 1;
        this.target = bubbleFloatingService;
    }

    public /* synthetic */ ActionClickListener(ApplicationsFragment applicationsFragment) {
        this.kind = 6;
        this.target = applicationsFragment;
    }

    public /* synthetic */ ActionClickListener(ExceptionsActivity exceptionsActivity) {
        this.kind = 9;
        this.target = exceptionsActivity;
    }

    /**
     * Kind 14 has no case label of its own and runs through the default branch of onClick.
     */
    public /* synthetic */ ActionClickListener(UsageFragment usageFragment) {
        this.kind = 14;
        this.target = usageFragment;
    }

    public /* synthetic */ ActionClickListener(StatusLauncherFragment statusLauncherFragment) {
        this.kind = 2;
        this.target = statusLauncherFragment;
    }

    public /* synthetic */ ActionClickListener(PurchaseModeFragment purchaseModeFragment) {
        this.kind = 3;
        this.target = purchaseModeFragment;
    }

    public /* synthetic */ ActionClickListener(PurchaseSuccessFragment purchaseSuccessFragment) {
        this.kind = 4;
        this.target = purchaseSuccessFragment;
    }

    public /* synthetic */ ActionClickListener(TermsAndConditionsFragment termsAndConditionsFragment) {
        this.kind = 5;
        this.target = termsAndConditionsFragment;
    }

    public /* synthetic */ ActionClickListener(BubbleControlsFragment bubbleControlsFragment) {
        this.kind = 7;
        this.target = bubbleControlsFragment;
    }

    public /* synthetic */ ActionClickListener(FirewallFragment firewallFragment) {
        this.kind = 8;
        this.target = firewallFragment;
    }

    public /* synthetic */ ActionClickListener(PackageListFragment packageListFragment) {
        this.kind = 10;
        this.target = packageListFragment;
    }

    /**
     * Kind 13 stores the view binding of one list row, so each row needs its own listener to swap
     * its own layouts.
     */
    public /* synthetic */ ActionClickListener(ItemAppUsageBinding binding) {
        this.kind = 13;
        this.target = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String simId;
        // The kind is copied into a local once, then used as the switch key.
        int kind = this.kind;
        switch (kind) {
            case 0:
                Function0 action = (Function0) this.target;
                // If the stored target is null, this check fails at once, before anything is
                // invoked.
                Intrinsics.checkNotNullParameter(action, "$onDefault");
                action.invoke();
                return;
            case 1:
                BubbleFloatingService bubbleFloatingService = (BubbleFloatingService) this.target;
                Intrinsics.checkNotNullParameter(bubbleFloatingService, "this$0");
                bubbleFloatingService.onBubbleClicked();
                return;
            case 2:
                StatusLauncherFragment statusLauncherFragment = (StatusLauncherFragment) this.target;
                Intrinsics.checkNotNullParameter(statusLauncherFragment, "this$0");
                // The class name of ApplicationStatusFragment is passed under the FRAGMENT extra
                // key to FragmentContainerActivity, the same key kind 10 uses with a different
                // fragment.
                Intent statusIntent = new Intent(statusLauncherFragment.requireContext(), FragmentContainerActivity.class).putExtra("com.evsarel.paquetes.extra.FRAGMENT", ApplicationStatusFragment.class.getName());
                Intrinsics.checkNotNullExpressionValue(statusIntent, "Intent(\n                …s.java.name\n            )");
                statusLauncherFragment.startActivity(statusIntent);
                return;
            case 3:
                PurchaseModeFragment purchaseModeFragment = (PurchaseModeFragment) this.target;
                Intrinsics.checkNotNullParameter(purchaseModeFragment, "this$0");
                purchaseModeFragment.close();
                return;
            case 4:
                PurchaseSuccessFragment purchaseSuccessFragment = (PurchaseSuccessFragment) this.target;
                Intrinsics.checkNotNullParameter(purchaseSuccessFragment, "this$0");
                Intent intent = new Intent(purchaseSuccessFragment.requireContext(), MainActivity.class);
                // Together these flags clear the existing task so MainActivity starts as its root.
                // CLEAR_TASK only has effect alongside NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                purchaseSuccessFragment.startActivity(intent);
                // notificationHelper is a lateinit property; reading it before it is set throws
                // UninitializedPropertyAccessException instead of yielding null, so the cancel
                // below is never called on null.
                NotificationHelper notificationHelper = purchaseSuccessFragment.notificationHelper;
                if (notificationHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationHelper");
                    throw null;
                }
                // The notification is cancelled only after MainActivity has been started, and the
                // fragment is closed last.
                notificationHelper.cancel(2);
                purchaseSuccessFragment.close();
                return;
            case 5:
                TermsAndConditionsFragment termsAndConditionsFragment = (TermsAndConditionsFragment) this.target;
                Intrinsics.checkNotNullParameter(termsAndConditionsFragment, "this$0");
                termsAndConditionsFragment.close();
                return;
            case 6:
                ApplicationsFragment applicationsFragment = (ApplicationsFragment) this.target;
                Intrinsics.checkNotNullParameter(applicationsFragment, "this$0");
                // Only the direct children held by this fragment's child fragment manager are
                // visited; an empty list makes the click do nothing.
                List<Fragment> fragments = applicationsFragment.getChildFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
                for (Fragment fragment : fragments) {
                    // Children that do not implement ApplicationsFragment.Listener are skipped
                    // silently, and each one that does gets onReset once.
                    if (fragment instanceof ApplicationsFragment.Listener) {
                        ((ApplicationsFragment.Listener) fragment).onReset();
                    }
                }
                return;
            case 7:
                BubbleControlsFragment bubbleControlsFragment = (BubbleControlsFragment) this.target;
                Intrinsics.checkNotNullParameter(bubbleControlsFragment, "this$0");
                // getActivity is null while the fragment is detached; then the click does nothing
                // instead of failing.
                ComponentActivity activity = bubbleControlsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 8:
                FirewallFragment firewallFragment = (FirewallFragment) this.target;
                Intrinsics.checkNotNullParameter(firewallFragment, "this$0");
                // Same as kind 7: the click acts as a back press on the hosting activity, or does
                // nothing when detached.
                ComponentActivity firewallActivity = firewallFragment.getActivity();
                if (firewallActivity != null) {
                    firewallActivity.onBackPressed();
                    return;
                }
                return;
            case 9:
                ExceptionsActivity exceptionsActivity = (ExceptionsActivity) this.target;
                Intrinsics.checkNotNullParameter(exceptionsActivity, "this$0");
                // never returns normally
                exceptionsActivity.terminate();
                throw null;
            case 10:
                PackageListFragment packageListFragment = (PackageListFragment) this.target;
                Intrinsics.checkNotNullParameter(packageListFragment, "this$0");
                Intent simIntent = new Intent(packageListFragment.requireContext(), FragmentContainerActivity.class);
                simIntent.putExtra("com.evsarel.paquetes.extra.FRAGMENT", SimCardFragment.class.getName());
                // With no Sim chosen, default_sim_id is still put, but with a null value, so the
                // receiver sees the key holding null.
                Sim sim = packageListFragment.sim;
                if (sim != null) {
                    simId = sim.simId;
                } else {
                    simId = null;
                }
                simIntent.putExtra("default_sim_id", simId);
                packageListFragment.startActivity(simIntent);
                return;
            case 11:
                AddDataDialog addDataDialog = (AddDataDialog) this.target;
                Intrinsics.checkNotNullParameter(addDataDialog, "this$0");
                // The picker opens on today's date, read from a Calendar in the default time zone
                // and locale, and the chosen date goes to a DateSelectedListener bound to the
                // dialog.
                Calendar calendar = Calendar.getInstance();
                // MONTH is zero-based, which is what DatePickerDialog expects, so 5 March opens as
                // (year, 2, 5).
                new DatePickerDialog(addDataDialog.requireContext(), new DateSelectedListener(addDataDialog), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                // The picker has already received the year, month and day as plain ints, so
                // clearing this local Calendar does not change the dialog.
                calendar.clear();
                return;
            case 12:
                SimCardFragment simCardFragment = (SimCardFragment) this.target;
                Intrinsics.checkNotNullParameter(simCardFragment, "this$0");
                simCardFragment.close();
                return;
            case 13:
                // Any state of `secondLayout` other than GONE, INVISIBLE included, counts as shown,
                // so the click brings back `firstLayout`.
                ItemAppUsageBinding binding = (ItemAppUsageBinding) this.target;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // toggles which of the two layouts is shown
                if (binding.secondLayout.getVisibility() == View.GONE) {
                    binding.secondLayout.setVisibility(View.VISIBLE);
                    binding.firstLayout.setVisibility(View.GONE);
                    return;
                } else {
                    binding.firstLayout.setVisibility(View.VISIBLE);
                    binding.secondLayout.setVisibility(View.GONE);
                    return;
                }
            default:
                // Only kind 14 reaches here, since every other value set by a constructor has its
                // own case.
                UsageFragment usageFragment = (UsageFragment) this.target;
                Intrinsics.checkNotNullParameter(usageFragment, "this$0");
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(usageFragment.requireContext());
                builder.setTitle(R.string.dialog_filter_title);
                // A tap on an item built from R.array.filter_usage is handled by a
                // UsageFilterListener bound to this fragment; the dialog has no buttons of its
                // own.
                builder.setItems(R.array.filter_usage, new UsageFilterListener(usageFragment));
                builder.show();
                return;
        }
    }
}
