/*
 * Inflates bubble_close with no parent and exposes its LinearLayout root and close image.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evsarel.paquetes.R;

/** Binding of bubble_close, the target a bubble is dropped on to close it. */
public final class BubbleCloseBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeImage;

    private BubbleCloseBinding(LinearLayout root) {
        this.root = root;
        closeImage = root.findViewById(R.id.close_image);
    }

    public static BubbleCloseBinding inflate(LayoutInflater inflater) {
        // With no parent the inflated root comes back detached, so the caller must add it
        // somewhere itself, and its XML layout params are not applied.
        return new BubbleCloseBinding((LinearLayout) inflater.inflate(R.layout.bubble_close, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
