/*
 * Function0 that returns the fragment it was given, used as the owner whose ViewModelStore holds
 * this fragment's view model.
 */
package app.permissions;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SinglePermissionOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public SinglePermissionOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
