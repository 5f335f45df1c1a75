package com.evsarel.paquetes.ui.permissions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.common.model.PermissionItem;
import app.permissions.InjectableActivity;
import app.permissions.PermissionManager;
import app.util3.AppUtils;

import c8.q_2;

import com.evsarel.paquetes.DatwallApplication;
import com.evsarel.paquetes.R;

import d8.i_2;
import d8.u_2;

import androidx.lifecycle.ViewModelLazy;
import h1.b_2;

import java.util.Iterator;

import l9.v_2;

import moe.feng.common.stepperview.VerticalStepperView;

import kotlin.Lazy;
import t7.j_2;

/**
 * Shows each permission the view model lists as one step of a vertical stepper. A grant moves to
 * the next step. A denial leaves the user on the current step with a message.
 */
public final class PermissionsActivity extends InjectableActivity {
    public VerticalStepperView stepperView;

    public final Lazy viewModel;

    public PermissionsActivity() {
        super(R.layout.activity_permissions);
        // The view model's store and factory both come from this activity, through the two
        // provider classes.
        this.viewModel = new ViewModelLazy<>(u_2.a(PermissionsViewModel.class),
                new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    }

    public final PermissionsViewModel getViewModel() {
        return (PermissionsViewModel) this.viewModel.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Outside results are matched to a step by request code. The item's checker decides
        // whether it was granted, and resultCode is not consulted.
        Iterator<PermissionItem> it = getViewModel().permissions.iterator();
        PermissionItem found = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PermissionItem next = it.next();
            PermissionItem permissionItem = next;
            // Only the first item with a matching request code is used. If none matches, the
            // result is ignored.
            if (permissionItem.requestCode == requestCode) {
                found = next;
                break;
            }
        }
        PermissionItem permission = found;
        if (permission != null) {
            boolean booleanValue =
                    permission.checker.invoke(permission, this).booleanValue();
            handlePermissionResult(booleanValue, permission);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injected((Toolbar) findViewById(R.id.toolbar));
        View stepsView = findViewById(R.id.steppers);
        v_2.d(stepsView, "findViewById(R.id.steppers)");
        VerticalStepperView steppers = (VerticalStepperView) stepsView;
        // This must be set before any step result arrives, because every later use throws when it
        // is still null.
        this.stepperView = steppers;
        steppers.setAnimationEnabled(true);
        VerticalStepperView currentSteppers = this.stepperView;
        if (currentSteppers != null) {
            currentSteppers.setStepperAdapter(
                    new PermissionManager(getViewModel().permissions, this));
        } else {
            v_2.n("steppers");
            // Unreachable here, since the field was assigned just above.
            throw null;
        }
        final class NavigateAfterPermissions extends i_2 implements q_2 {
            @Override
            public Object i(Object activityClass, Object savedBundle, Object app) {
                Class targetActivity = (Class) activityClass;
                Bundle bundle = (Bundle) savedBundle;
                DatwallApplication application = (DatwallApplication) app;
                v_2.e(targetActivity, "activity");
                // The activity is passed to removeKey before the next screen starts. finish() then
                // keeps it off the back stack.
                application.removeKey(PermissionsActivity.this);
                PermissionsActivity.this.startActivity(
                        new Intent(PermissionsActivity.this, targetActivity));
                PermissionsActivity.this.finish();
                return j_2.a;
            }

            public NavigateAfterPermissions() {
                super(3);
            }
        }
        AppUtils.registerOpenActivityListener(getViewModel(), this,
                new NavigateAfterPermissions());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        v_2.e(permissions, "permissions");
        v_2.e(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Iterator<PermissionItem> it = getViewModel().permissions.iterator();
        PermissionItem found = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PermissionItem next = it.next();
            PermissionItem permissionItem = next;
            if (permissionItem.requestCode == requestCode) {
                found = next;
                break;
            }
        }
        PermissionItem permission = found;
        if (permission != null) {
            int length = grantResults.length;
            int index = 0;
            boolean granted = true;
            // A single -1 (PERMISSION_DENIED) makes the whole request denied. An empty
            // grantResults array leaves granted true.
            while (index < length) {
                int result = grantResults[index];
                index++;
                if (result == -1) {
                    granted = false;
                }
            }
            handlePermissionResult(granted, permission);
        }
    }

    public final void goToNextStep() {
        VerticalStepperView currentStepper = this.stepperView;
        if (currentStepper == null) {
            v_2.n("steppers");
            throw null;
        }
        currentStepper.b(currentStepper.getCurrentStep(), null);
        VerticalStepperView checkStepper = this.stepperView;
        if (checkStepper == null) {
            v_2.n("steppers");
            throw null;
        }
        if (checkStepper.a()) {
            VerticalStepperView nextStepper = this.stepperView;
            if (nextStepper == null) {
                v_2.n("steppers");
                throw null;
            }
            if (nextStepper.a()) {
                nextStepper.nextStep();
            }
        } else {
            // No steps left: hand control back to the application
            b_2 viewModel = getViewModel();
            v_2.e(viewModel, "<this>");
            ((DatwallApplication) viewModel.c).runMain();
        }
    }

    /**
     * Only a grant advances the stepper. A denial always stays on the current step and only sets a
     * message.
     */
    public final void handlePermissionResult(boolean granted, PermissionItem permissionItem) {
        if (granted) {
            goToNextStep();
            return;
        }
        // Only Required items get the required-denied text. Any other requirement value gets the
        // optional message.
        if (permissionItem.requirement == PermissionItem.PermissionRequirement.Required) {
            VerticalStepperView requiredStepper = this.stepperView;
            if (requiredStepper != null) {
                requiredStepper.b(requiredStepper.getCurrentStep(),
                        getString(R.string.required_permission_denied));
                return;
            } else {
                v_2.n("steppers");
                throw null;
            }
        }
        VerticalStepperView optionalStepper = this.stepperView;
        if (optionalStepper != null) {
            optionalStepper.b(optionalStepper.getCurrentStep(),
                    getString(R.string.optional_permission_denied));
        } else {
            v_2.n("steppers");
            throw null;
        }
    }
}
