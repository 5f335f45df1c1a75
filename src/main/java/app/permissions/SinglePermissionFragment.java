/*
 * Shows a bottom sheet that asks for one permission, chosen by a request code in its arguments,
 * and reports the outcome to a PermissionResultListener. onCreate looks up the PermissionItem and
 * stores it, with the listener, in a view model scoped to this fragment, so both survive
 * recreation. The grant button runs the item's action. The outcome comes back through
 * onRequestPermissionsResult or onActivityResult and goes to finishWithResult, which sets
 * requested, notifies the listener and dismisses the sheet. If the sheet is destroyed while
 * requested is unset, onDestroy reports a denial.
 */
package app.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.textview.MaterialTextView;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.permissions.SinglePermissionViewModel;

import app.common.model.PermissionItem;
import billing.PermissionSource;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SinglePermissionFragment extends SinglePermissionBottomSheetBase {
    public static final SinglePermissionFactory factory = new SinglePermissionFactory(null);
    public final PermissionResultListener listener;
    public final Lazy<SinglePermissionViewModel> viewModel;


    public static final class SinglePermissionFactory {
        public SinglePermissionFactory(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * The arguments carry only the request code. The listener goes to the constructor and is
         * absent when the system recreates the fragment, which is why onCreate copies it into the
         * view model.
         */
        public final SinglePermissionFragment newInstance(int requestCode, PermissionResultListener permissionResultListener) {
            SinglePermissionFragment singlePermissionFragment = new SinglePermissionFragment(permissionResultListener);
            Bundle bundle = new Bundle();
            bundle.putInt("request_code", requestCode);
            singlePermissionFragment.setArguments(bundle);
            return singlePermissionFragment;
        }
    }

    public static SinglePermissionFragment newInstance(int requestCode, PermissionResultListener listener) {
        return factory.newInstance(requestCode, listener);
    }

    public SinglePermissionFragment(PermissionResultListener permissionResultListener) {
        this.listener = permissionResultListener;
        SinglePermissionOwnerProvider ownerProvider = new SinglePermissionOwnerProvider(this);

        // The owner provider returns this fragment, so the view model lives in the fragment's own
        // store. With no factory given, the lazy uses the Hilt factory from the base class.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SinglePermissionViewModel.class), new SinglePermissionStoreProvider(ownerProvider), null);
    }

    /**
     * Used when the system recreates the fragment. The listener is then null and comes from the
     * view model instead.
     */
    public SinglePermissionFragment() {
        this(null);
    }

    public final SinglePermissionViewModel getViewModel() {
        return viewModel.getValue();
    }

    public final void finishWithResult(boolean granted) {
        // requested is set before notifying, so the later onDestroy does not add a denial.
        getViewModel().requested = true;
        if (granted) {
            PermissionResultListener permissionResultListener = getViewModel().listener;
            if (permissionResultListener != null) {
                permissionResultListener.onGranted();
            }
        } else {
            PermissionResultListener permissionResultListener2 = getViewModel().listener;
            if (permissionResultListener2 != null) {
                permissionResultListener2.onDenied();
            }
        }
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes are ignored. For a matching code, the permission's
        // checker decides the outcome, and nothing is reported if the fragment has no context.
        if (requestCode == getViewModel().getPermission().requestCode) {
            Context context = getContext();
            if (context != null) {
                finishWithResult(((Boolean) getViewModel().getPermission().checker.invoke(getViewModel().getPermission(), context)).booleanValue());
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        Integer requestCode = null;
        if (arguments != null) {
            requestCode = Integer.valueOf(arguments.getInt("request_code"));
        }
        SinglePermissionViewModel model = getViewModel();
        PermissionSource permissionsManager = model.permissionRepository;
        // If no permission is found, onCreate throws IllegalArgumentException.
        PermissionItem permission = permissionsManager.findByRequestCode(requestCode != null ? requestCode.intValue() : -1);
        if (permission == null) {
            throw new IllegalArgumentException();
        }
        model.permission = permission;
        // A listener already in the view model is kept, so a recreated fragment with a null
        // listener does not erase the original one.
        if (getViewModel().listener == null) {
            getViewModel().listener = this.listener;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the sheet without a reported result, for example by dismissing it, counts as a
        // denial; a sheet recreated for a configuration change is still waiting for its result.
        if (!getViewModel().requested && !requireActivity().isChangingConfigurations()) {
            PermissionResultListener permissionResultListener = getViewModel().listener;
            if (permissionResultListener != null) {
                permissionResultListener.onDenied();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == getViewModel().getPermission().requestCode) {
            // One denial fails the whole request, and an empty results array (an interrupted
            // request) counts as denied.
            boolean granted = grantResults.length > 0;
            // For example, {PERMISSION_GRANTED, PERMISSION_DENIED} ends false and
            // {PERMISSION_GRANTED} ends true.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }
            finishWithResult(granted);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_single_permission, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((MaterialTextView) view.findViewById(R.id.permission_name)).setText(getViewModel().getPermission().title);
        ((MaterialTextView) view.findViewById(R.id.description)).setText(getViewModel().getPermission().description);
        Button button = (AppCompatButton) view.findViewById(R.id.btn_jump);
        // A required permission cannot be skipped, so the skip button is hidden.
        if (getViewModel().getPermission().requirement == PermissionItem.PermissionRequirement.Required) {
            button.setVisibility(View.GONE);
        } else {
            // Click id 0 gives skip behavior in SinglePermissionClickListener. The grant button
            // uses id 1, which runs the item's action.
            button.setOnClickListener(new SinglePermissionClickListener(this, 0));
        }
        ((AppCompatButton) view.findViewById(R.id.btn_grant)).setOnClickListener(new SinglePermissionClickListener(this, 1));
    }

    /**
     * Called from finishWithResult and onDestroy here, and also by StartAccessibilityFragment and
     * its click listener.
     */
    public interface PermissionResultListener {
        void onDenied();

        void onGranted();
    }

}
