/*
 * Binds one App object to a card that shows the app's label and package name. setApp or
 * setVariable stores the app, sets a dirty bit under the instance lock and requests a rebind.
 * executeBindings later takes and clears all dirty bits under the same lock and copies the app's
 * text into the two text views. Bit 0x1 means the app changed, bit 0x2 means everything must be
 * redrawn, and one pass clears both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.evsarel.paquetes.R;

import app.purchase.App;

public class VpnAccessItemBinding extends AbstractVpnAccessItemBinding  {

    /**
     * Slots 3 to 5 of the six-entry bindings array are found by these view ids. Slots 0 to 2 are
     * cast to the card and the two text views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.launch, 4);
        sViewsWithIds.put(R.id.vpn_access, 5);
    }

    public VpnAccessItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VpnAccessItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[2]
                , (SwitchMaterial) bindings[5]
        );
        // Clears the tags on the views from slots 0 to 2 and marks the root with this binding, so
        // the root view leads back to this object.
        this.cardView.setTag(null);
        this.labelView.setTag(null);
        this.packageNameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts with only the invalidate-all bit, so the first executeBindings writes both text
        // views even before any app is set. With no app, both views receive null.
        synchronized(this) {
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
        if (variableId != 1) {
            return false;
        }
        setApp((App) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void setApp(@Nullable App app) {
        this.app = app;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Variable id 1 is the app, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appLabel = null;
        java.lang.String appPackageName = null;
        App app = this.app;

        // Mask 0x3 covers both bits. After setApp the flags are 0x1, and 0x1 & 0x3 is 1, so the
        // app is read. A null app leaves both strings null and clears the views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (app != null) {
                    // read app.label
                    appLabel = app.getLabel();
                    // read app.packageName
                    appPackageName = app.packageName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, appLabel);
            TextViewBindingAdapter.setText(this.packageNameView, appPackageName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
