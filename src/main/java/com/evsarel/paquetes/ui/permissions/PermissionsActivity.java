/*
 * Walks the user through the permissions that the view model reports as not yet granted, using a
 * vertical stepper fed by the view model's list. Results arrive either in onActivityResult, where
 * the item's own checker re-tests the permission, or in onRequestPermissionsResult, where the
 * grant codes decide. Both match the request code to a list item and pass the outcome to
 * handlePermissionResult. That method either moves the stepper on or shows an error on the current
 * step, and once no step is left the application's start() is called. stepperView is assigned in
 * onCreate, so the methods that use it must run after that.
 */
package com.evsarel.paquetes.ui.permissions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;


import app.common.model.PermissionItem;
import app.permissions.InjectableActivity;
import app.permissions.PermissionStepperAdapter;
import app.util.AppUtilsKt;

import kotlin.jvm.functions.Function3;

import com.evsarel.paquetes.DatwallApplication;
import com.evsarel.paquetes.R;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.AndroidViewModel;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import moe.feng.common.stepperview.VerticalStepperView;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class PermissionsActivity extends InjectableActivity {
    public VerticalStepperView stepperView;

    /**
     * Built lazily: the view model is only created on the first getValue() call. It is scoped to
     * this activity's ViewModelStore and made by the activity's default factory.
     */
    public final Lazy viewModel;

    public PermissionsActivity() {
        super(R.layout.activity_permissions);
        // The two providers read the store and the factory only when invoked, so setting this up
        // in the constructor, before the activity is attached, does not touch either of them.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PermissionsViewModel.class),
                new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    }

    public final PermissionsViewModel getViewModel() {
        return (PermissionsViewModel) this.viewModel.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Linear search for the first item whose requestCode equals the returned code. If two
        // items share a code, only the first is handled; a code that matches no item is ignored.
        Iterator<PermissionItem> it = getViewModel().permissions.iterator();
        PermissionItem permission = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PermissionItem next = it.next();
            if (next.requestCode == requestCode) {
                permission = next;
                break;
            }
        }
        if (permission != null) {
            // An activity result carries no grant code, so the item's checker is asked whether the
            // permission is now held.
            boolean granted =
                    permission.checker.invoke(permission, this).booleanValue();
            handlePermissionResult(granted, permission);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(findViewById(R.id.toolbar));
        View stepsView = findViewById(R.id.steppers);
        Intrinsics.checkNotNullExpressionValue(stepsView, "findViewById(R.id.steppers)");
        VerticalStepperView steppers = (VerticalStepperView) stepsView;
        this.stepperView = steppers;
        steppers.setAnimationEnabled(true);
        VerticalStepperView currentSteppers = this.stepperView;
        if (currentSteppers != null) {
            // The adapter receives the view model's list of ungranted items together with this
            // activity.
            currentSteppers.setStepperAdapter(
                    new PermissionStepperAdapter(getViewModel().permissions, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("steppers");
            throw null;
        }
        // Callback for registerOpenActivityListener. It receives a target activity class, a bundle
        // that is not used here, and the application, cast to DatwallApplication.
        final class NavigateAfterPermissions extends Lambda implements Function3 {
            @Override
            public Object invoke(Object activityClass, Object savedBundle, Object app) {
                Class targetActivity = (Class) activityClass;
                DatwallApplication application = (DatwallApplication) app;
                Intrinsics.checkNotNullParameter(targetActivity, "activity");
                // Removes this activity's key from the application before the target activity is
                // started.
                application.removeKey(PermissionsActivity.this);
                PermissionsActivity.this.startActivity(
                        new Intent(PermissionsActivity.this, targetActivity));
                // Finishing removes this screen from the back stack, so Back does not return to
                // the permission steps.
                PermissionsActivity.this.finish();
                return Unit.INSTANCE;
            }

            public NavigateAfterPermissions() {
                super(3);
            }
        }
        AppUtilsKt.registerOpenActivityListener(getViewModel(), this,
                new NavigateAfterPermissions());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Iterator<PermissionItem> it = getViewModel().permissions.iterator();
        PermissionItem permission = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PermissionItem next = it.next();
            if (next.requestCode == requestCode) {
                permission = next;
                break;
            }
        }
        if (permission != null) {
            int length = grantResults.length;
            int index = 0;
            boolean granted = true;
            // A single PERMISSION_DENIED makes the whole request denied. An empty
            // grantResults array leaves granted true.
            while (index < length) {
                // Example: grantResults {GRANTED, DENIED} keeps granted true at index 0 and sets
                // it to false at index 1. The loop does not stop early, but later entries cannot
                // set it back to true.
                int result = grantResults[index];
                index++;
                if (result == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }
            handlePermissionResult(granted, permission);
        }
    }

    /**
     * Clears any denial message left on the current step first, so a retry that succeeds no longer
     * shows the old error.
     */
    public final void goToNextStep() {
        VerticalStepperView currentStepper = this.stepperView;
        if (currentStepper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("steppers");
            throw null;
        }
        currentStepper.setErrorText(currentStepper.getCurrentStep(), null);
        VerticalStepperView checkStepper = this.stepperView;
        if (checkStepper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("steppers");
            throw null;
        }
        // When canNext() is false the current step is the last one, and control goes to the else
        // branch.
        if (checkStepper.canNext()) {
            VerticalStepperView nextStepper = this.stepperView;
            if (nextStepper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("steppers");
                throw null;
            }
            if (nextStepper.canNext()) {
                nextStepper.nextStep();
            }
        } else {
            // No steps left: hand control back to the application
            AndroidViewModel viewModel = getViewModel();
            Intrinsics.checkNotNullParameter(viewModel, "<this>");
            ((DatwallApplication) viewModel.getApplication()).start();
        }
    }

    /**
     * A grant advances the stepper. A denial never advances it; the user stays on the current step
     * and sees an error.
     */
    public final void handlePermissionResult(boolean granted, PermissionItem permissionItem) {
        if (granted) {
            goToNextStep();
            return;
        }
        // Only the Required constant gets the required message. Every other requirement value
        // falls through to the optional-permission message below.
        if (permissionItem.requirement == PermissionItem.PermissionRequirement.Required) {
            VerticalStepperView requiredStepper = this.stepperView;
            if (requiredStepper != null) {
                requiredStepper.setErrorText(requiredStepper.getCurrentStep(),
                        getString(R.string.required_permission_denied));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("steppers");
                throw null;
            }
        }
        VerticalStepperView optionalStepper = this.stepperView;
        if (optionalStepper != null) {
            optionalStepper.setErrorText(optionalStepper.getCurrentStep(),
                    getString(R.string.optional_permission_denied));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("steppers");
            throw null;
        }
    }
}
