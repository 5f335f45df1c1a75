/*
 * Inflates bubble_floating_layout with no parent and keeps the bubble's background, image and
 * traffic text. It also keeps two BubbleMenuBinding instances built from the menu_left and
 * menu_right children. The nested bindings share the same view tree, so changes made through
 * menuLeft show up under rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsarel.paquetes.R;

/** Binding of bubble_floating_layout: the bubble with a menu on each side. */
public final class BubbleFloatingLayoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout linBackgroundBubble;
    public final ImageView bubbleImage;
    public final TextView bubbleTraffic;
    public final BubbleMenuBinding menuLeft;
    public final BubbleMenuBinding menuRight;

    private BubbleFloatingLayoutBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        linBackgroundBubble = rootLayout.findViewById(R.id.lin_background_bubble);
        bubbleImage = rootLayout.findViewById(R.id.bubble_image);
        bubbleTraffic = rootLayout.findViewById(R.id.bubble_traffic);
        // BubbleMenuBinding.bind casts each side's view to LinearLayout. A missing id passes null,
        // and the nested constructor then throws NullPointerException on its first findViewById.
        menuLeft = BubbleMenuBinding.bind(rootLayout.findViewById(R.id.menu_left));
        menuRight = BubbleMenuBinding.bind(rootLayout.findViewById(R.id.menu_right));
    }

    public static BubbleFloatingLayoutBinding inflate(LayoutInflater inflater) {
        return new BubbleFloatingLayoutBinding(
                (LinearLayout) inflater.inflate(R.layout.bubble_floating_layout, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
