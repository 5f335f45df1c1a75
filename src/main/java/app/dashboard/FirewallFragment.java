/*
 * Inflates the firewall controls layout, confirms that every required child view exists, and wraps
 * those views in a FirewallBinding held in the binding field. onCreateView must run first:
 * onViewCreated then wires the view model to the views, and onDetach hides the count labels and
 * clears the binding. In onViewCreated the firewall switch gets a listener with the child
 * FragmentManager. Two coroutines are launched in the view model's scope, one given the mode radio
 * buttons and one the model alone. The view model's appsCount is observed with the view lifecycle
 * owner, and click listeners are set on the root and the text info layout.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import activation.async.EventsObserver;
import app.databinding.FirewallBinding;
import app.util.AppUtils;
import helpers.ActionClickListener;
import managers.LicenseRepository;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FirewallFragment extends HiltFirewallFragment {

    public static final int NONE;
    public static final int DEFAULT_MODE = 0, MODE_DEFAULT = 0;

    public dagger.Lazy<LicenseRepository> licenseRepository;

    /**
     * Assigned only at the end of a successful onCreateView and set back to null in onDetach.
     * onViewCreated and onDetach dereference it without a null check, so both depend on
     * onCreateView having completed.
     */
    public FirewallBinding binding;

    /**
     * View model shared with the hosting activity.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DashboardViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    static {
        NONE = 0;
    }

    /**
     * Kotlin's Lazy creates the DashboardViewModel on the first getValue call, and every later
     * call returns that same instance.
     */
    public final DashboardViewModel getViewModel() {
        return (DashboardViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is the layout's own root rather than the
        // container, which the FrameLayout cast further down relies on.
        View view = inflater.inflate(R.layout.firewall_controls, container, false);
        // Every required child is looked up in turn; the first missing one is reported by its id
        int id;
        // Every break jumps past the binding construction to the error path at the end, with id
        // still holding the id whose lookup returned null.
        missingId:
        {
            id = R.id.all_apps;
            AppCompatTextView allApps = (AppCompatTextView) AppUtils.findChildViewById(view, id);
            if (allApps == null) {
                break missingId;
            }
            id = R.id.all_apps_value;
            AppCompatTextView allAppsValue = (AppCompatTextView) AppUtils.findChildViewById(view, id);
            if (allAppsValue == null) {
                break missingId;
            }
            id = R.id.allowed_apps;
            AppCompatTextView allowedApps = (AppCompatTextView) AppUtils.findChildViewById(view, id);
            if (allowedApps == null) {
                break missingId;
            }
            id = R.id.allowed_apps_value;
            AppCompatTextView allowedAppsValue = (AppCompatTextView) AppUtils.findChildViewById(view, id);
            if (allowedAppsValue == null) {
                break missingId;
            }
            id = R.id.blocked_apps;
            AppCompatTextView blockedApps = (AppCompatTextView) AppUtils.findChildViewById(view, id);
            if (blockedApps == null) {
                break missingId;
            }
            id = R.id.blocked_apps_value;
            AppCompatTextView blockedAppsValue = (AppCompatTextView) AppUtils.findChildViewById(view, id);
            if (blockedAppsValue == null) {
                break missingId;
            }
            id = R.id.divider1;
            View divider1 = AppUtils.findChildViewById(view, id);
            if (divider1 == null) {
                break missingId;
            }
            id = R.id.divider2;
            View divider2 = AppUtils.findChildViewById(view, id);
            if (divider2 == null) {
                break missingId;
            }
            id = R.id.dynamic_mode;
            AppCompatRadioButton dynamicMode = (AppCompatRadioButton) AppUtils.findChildViewById(view, id);
            if (dynamicMode == null) {
                break missingId;
            }
            id = R.id.firewall;
            SwitchCompat firewall = (SwitchCompat) AppUtils.findChildViewById(view, id);
            if (firewall == null) {
                break missingId;
            }
            id = R.id.firewall_controls;
            CardView firewallControls = (CardView) AppUtils.findChildViewById(view, id);
            if (firewallControls == null) {
                break missingId;
            }
            id = R.id.firewall_header;
            AppCompatTextView firewallHeader = (AppCompatTextView) AppUtils.findChildViewById(view, id);
            if (firewallHeader == null) {
                break missingId;
            }
            id = R.id.firewall_summary;
            AppCompatTextView firewallSummary = (AppCompatTextView) AppUtils.findChildViewById(view, id);
            if (firewallSummary == null) {
                break missingId;
            }
            id = R.id.radio_group;
            RadioGroup radioGroup = (RadioGroup) AppUtils.findChildViewById(view, id);
            if (radioGroup == null) {
                break missingId;
            }
            // The root is cast rather than looked up, and it is passed twice to the binding
            // constructor, once in the first argument and once between radioGroup and staticMode.
            FrameLayout rootLayout = (FrameLayout) view;
            id = R.id.static_mode;
            AppCompatRadioButton staticMode = (AppCompatRadioButton) AppUtils.findChildViewById(view, id);
            if (staticMode == null) {
                break missingId;
            }
            id = R.id.text_info_layout;
            ConstraintLayout textInfoLayout = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (textInfoLayout == null) {
                break missingId;
            }
            // Reached only when all sixteen child lookups returned non-null views.
            this.binding = new FirewallBinding(rootLayout, allApps, allAppsValue, allowedApps,
                    allowedAppsValue, blockedApps, blockedAppsValue, divider1, divider2,
                    dynamicMode, firewall, firewallControls, firewallHeader, firewallSummary,
                    radioGroup, rootLayout, staticMode, textInfoLayout);
            // These four names label the card, header, switch and summary, so a shared-element
            // transition can match these views by name.
            ViewCompat.setTransitionName(firewallControls, "control:card_view");
            ViewCompat.setTransitionName(firewallHeader, "control:header");
            ViewCompat.setTransitionName(firewall, "control:switch");
            ViewCompat.setTransitionName(firewallSummary, "control:summary");
            return binding.root;
        }
        // For example, if R.id.firewall is missing, id still equals R.id.firewall here, and the
        // message ends with that resource's full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // These six calls run after super.onDetach and before the field is cleared. They need the
        // binding to be non-null, which depends on onCreateView having succeeded.
        binding.allowedApps.setVisibility(View.INVISIBLE);
        binding.blockedApps.setVisibility(View.INVISIBLE);
        binding.allApps.setVisibility(View.INVISIBLE);
        binding.allowedAppsValue.setVisibility(View.INVISIBLE);
        binding.blockedAppsValue.setVisibility(View.INVISIBLE);
        binding.allAppsValue.setVisibility(View.INVISIBLE);
        // After this, any read of binding.* throws until onCreateView builds a new binding.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DashboardViewModel model = getViewModel();
        SwitchCompat firewall = binding.firewall;
        FragmentManager fragmentManager = getChildFragmentManager();
        // The switch listener receives this fragment's child FragmentManager rather than the
        // activity's.
        model.setFirewallSwitchListener(firewall, fragmentManager);

        model = getViewModel();
        AppCompatRadioButton dynamicMode = binding.dynamicMode;
        AppCompatRadioButton staticMode = binding.staticMode;
        // The coroutine runs in the view model's scope, so its lifetime follows the view model and
        // not this view. The last argument passed to its constructor is null.
        BuildersKt.launch(AppUtils.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FirewallDynamicModeInitCoroutine(
                dynamicMode, staticMode, model, null
        ));
        model = getViewModel();
        // A second coroutine in the same scope receives only the model. The appsCount observer is
        // then registered with the view lifecycle owner rather than the fragment itself, so it is
        // tied to the current view.
        BuildersKt.launch(AppUtils.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppsCountCoroutine(model, null));
        model.appsCount.observe(this.getViewLifecycleOwner(), new EventsObserver(this));
        // Clicks on the root are handled by an ActionClickListener that holds this fragment, while
        // the text info layout uses the shared BubbleClickHandler.otherClick handler.
        binding.root.setOnClickListener(new ActionClickListener(this));
        binding.textInfoLayout.setOnClickListener(BubbleClickHandler.otherClick);
    }

}
