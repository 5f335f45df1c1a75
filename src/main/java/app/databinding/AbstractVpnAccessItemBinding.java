/*
 * Data-binding base for one app row in the VPN access list. Subclasses pass the row's card, icons,
 * texts and access switch up through the constructor, keep the App being shown in the app field,
 * and implement setApp.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import app.purchase.App;

/**
 * Binding of an app row with its VPN access switch; the bound variable is the App.
 */
public abstract class AbstractVpnAccessItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final AppCompatImageView icon;
    public final AppCompatImageView launch;
    public final MaterialTextView labelView;
    public final MaterialTextView packageNameView;
    public final SwitchMaterial vpnAccess;
    /**
     * Starts null; nothing in this class assigns it.
     */
    public App app;

    protected AbstractVpnAccessItemBinding(Object component, View root, int localFieldCount, CardView cardView, AppCompatImageView icon,
                                           AppCompatImageView launch, MaterialTextView labelView, MaterialTextView packageNameView, SwitchMaterial vpnAccess) {
        super(component, root, localFieldCount);
        this.cardView = cardView;
        this.icon = icon;
        this.launch = launch;
        this.labelView = labelView;
        this.packageNameView = packageNameView;
        this.vpnAccess = vpnAccess;
    }

    /**
     * DataBinderMapperImpl.convertBrIdToString maps id 1 to "app", the variable name this setter
     * binds.
     */
    public abstract void setApp(App app);
}
