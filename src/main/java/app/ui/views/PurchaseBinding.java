/*
 * Holds the root layout, fragment container and toolbar of the purchase screen as final fields,
 * all passed in already found.
 */
package app.ui.views;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views of fragment_purchase2.
 */
public final class PurchaseBinding {
    public final LinearLayoutCompat root;
    public final FragmentContainerView container;
    public final Toolbar toolbar;

    /**
     * Nothing is looked up or checked here; the caller supplies each view, null included.
     */
    public PurchaseBinding(LinearLayoutCompat root, FragmentContainerView container, Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.toolbar = toolbar;
    }
}
