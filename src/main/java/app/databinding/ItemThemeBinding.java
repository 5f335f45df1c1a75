/*
 * Abstract data binding for the theme card. It keeps the card, secondary circle and icon as
 * non-null final views handed up by a subclass, plus the nullable checked value. Subclasses store
 * checked through setChecked and turn it into view state during their binding pass. Readers of the
 * public field see the last value set, which may be null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.evsarel.paquetes.ui.views.CircleView;

/**
 * Binding of item_theme, a theme's card in the theme picker. Subclasses decide how the checked value is shown.
 */
public abstract class ItemThemeBinding extends ViewDataBinding {

    public static final int NONE = 0;  // 0x0
    /**
     * May stay null; each subclass decides how null is rendered.
     */
    @Nullable
    public Boolean checked;
    // views
    @NonNull
    public final CardView primaryCard;
    @NonNull
    public final CircleView secondaryCircle;
    @NonNull
    public final AppCompatImageView iconView;

    public ItemThemeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull CardView primaryCard, @NonNull CircleView secondaryCircle, @NonNull AppCompatImageView iconView) {
        // localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because it
        // observes no fields.
        super(bindingComponent, root,  localFieldCount);
        this.primaryCard = primaryCard;
        this.secondaryCircle = secondaryCircle;
        this.iconView = iconView;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setChecked(@Nullable Boolean checked);

}
