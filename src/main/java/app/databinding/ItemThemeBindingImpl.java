/*
 * Binds the theme card's checked state to the visibility of its check icon and primary circle. The
 * public constructor has mapBindings gather five views into an array, filling slots 0 to 2 from
 * layout tags and slots 3 and 4 by id. The private constructor then hands slots to the superclass,
 * clears the tags, registers the binding on the root and schedules a first pass. setChecked and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes the bits under the lock
 * and, if either is set, applies one visibility to both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.views.CircleView;

/**
 * The theme card (item_theme) that shows its check icon and primary circle only while checked is true.
 */
public class ItemThemeBindingImpl extends ItemThemeBinding  {

    /**
     * Slots 3 and 4 are found by id. Slots 0 to 2 are the tagged frame, circle and icon.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The views with these ids must be a CardView and a CircleView, since the private
        // constructor casts slots 3 and 4 to those types.
        sViewsWithIds.put(R.id.card_primary, 3);
        sViewsWithIds.put(R.id.card_secondary, 4);
    }
    // views
    @NonNull
    public final CircleView primaryCircle;

    public ItemThemeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must stay above the highest slot used, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (CircleView) bindings[4]
                , (AppCompatImageView) bindings[2]
        );
        // The slots are already filled, so the tags that placed these views in them are no longer
        // needed and are cleared.
        this.iconView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.primaryCircle = (CircleView) bindings[1];
        this.primaryCircle.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets the data binding library
        // find this instance again from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Only invalidate-all is set, so the first pass applies visibility even if
                // setChecked is never called; with null that means hidden.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller knows the variable was not taken. Id 3 with a
        // non-Boolean value throws ClassCastException at the cast below.
        if (variableId != 3) {
            return false;
        }
        setChecked((Boolean) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps a change made during this pass for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;
        // View.VISIBLE is kept when checked is true.
        int visibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {
            // a null value counts as unchecked
            boolean checkedValue = checked != null && checked;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= checkedValue ? 0x8L : 0x4L;
            }
            if (!checkedValue) {
                // INVISIBLE rather than GONE keeps the space of the icon and circle in the layout
                // while unchecked.
                visibility = View.INVISIBLE;
            }
        }
        // Example: setChecked(true) sets 0x1, 0x1 & 0x3 is nonzero, visibility stays VISIBLE and
        // both views show. setChecked(null) follows the same path and ends with INVISIBLE. With
        // neither bit set, the pass touches no view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setVisibility(visibility);
            this.primaryCircle.setVisibility(visibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
