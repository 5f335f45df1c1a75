/*
 * Shows the app's licence status screen. It inflates and binds the status layout, then fills one
 * result panel according to whichever BillingListener callback arrives. Each callback picks a
 * title, description and icon, then calls either showMessage, which hides the result button, or
 * showMessageWithAction, which labels the result button, gives it a listener and shows it. Every
 * method shares the binding field, which only onCreateView sets, so onViewCreated and the
 * callbacks must run after it. The view model is looked up lazily from the fragment's own
 * ViewModelStore, and a coroutine job, if one is set, is cancelled in onDestroy.
 */
package activation.async;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.databinding.FragmentApplicationStatusBinding;
import app.util.AppUtils;
import app.util.StringUtils;

import billing.BillingRepository;

import callbacks.ActivityResultHandler;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.appbar.AppBarLayout;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.activation.ApplicationStatusViewModel;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.model.IdentifierInfo;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;

public final class ApplicationStatusFragment extends HiltStatusFragment implements BillingRepository.BillingListener, CoroutineScope {
    /**
     * Null until onCreateView assigns it. Every use goes through Intrinsics.checkNotNull, so a
     * callback that arrives before the view exists throws instead of touching views.
     */
    public FragmentApplicationStatusBinding binding;
    /**
     * Cancelled and cleared in onDestroy. The coroutine context returned by getCoroutineContext
     * does not include it.
     */
    public Job job;
    public final ActivityResultLauncher<Intent> activityLauncher;
    public final Lazy viewModel$delegate;

    public ApplicationStatusFragment() {
        // Registering in the constructor meets the Activity Result API rule that launchers be
        // registered before the fragment is created; registering later throws.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new StartActivityForResult(), new ActivityResultHandler(this));

        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul…iIsNotEnabled()\n        }");
        this.activityLauncher = registerForActivityResult;
        // The owner producer returns this fragment, so the view model is scoped to the fragment's
        // own ViewModelStore rather than to its activity's.
        final FragmentProvider ownerProducer = new FragmentProvider(this);
        // A null factory producer makes the lazy use the fragment's default ViewModelProvider
        // factory, and nothing is created until getValue is first called.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ApplicationStatusViewModel.class), new ViewModelStoreProvider(ownerProducer), null);
    }

    public final ApplicationStatusViewModel getViewModel() {
        // The first call creates or fetches the view model from the fragment's store, so the
        // fragment must be attached by then; later calls return the same instance.
        return (ApplicationStatusViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onPurchaseChanged(final IdentifierInfo license, final boolean isTrial) {
        Intrinsics.checkNotNullParameter(license, "license");
        // The trial branch shows the remaining days and a separate purchase button; the other
        // branch shows the expired panel with purchasing as its result action.
        if (isTrial) {
            // Remaining days are the trial length minus the days used: a floor of 30 with 12 used
            // puts 18 in the message.
            final int n = license.getTrailTimeMachine().getDaysFloor() - license.getDaysUsed();
            final String string = this.getString(R.string.is_trial_period_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.is_trial_period_title)");
            // The title comes from resources, but the body is built here with the day count
            // inserted. showMessage hides the result button, so the purchase entry point in this
            // branch is btnPurchaseNown.
            this.showMessage(string, "Puede seguir usando la app en período de prueba por " + n + " días", R.drawable.ic_timer_24);
            final FragmentApplicationStatusBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            final AppCompatButton btnPurchaseNown = binding.btnPurchaseNown;
            btnPurchaseNown.setVisibility(View.VISIBLE);
            btnPurchaseNown.setOnClickListener(new ClickListener(this, 3));
            final FragmentApplicationStatusBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            // This replaces the listener that onViewCreated put on btnAction, since a view keeps
            // only its latest click listener.
            binding2.btnAction.setOnClickListener(new ClickListener(this, 4));
        } else {
            final FragmentApplicationStatusBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            // btnAction is hidden before the panel is filled, so the result button's purchase
            // action is the only action left.
            binding3.btnAction.setVisibility(View.GONE);
            final String string2 = this.getString(R.string.is_trial_period_expire_title);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.is_trial_period_expire_title)");
            final String string3 = this.getString(R.string.is_trial_period_expire_description);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.is_tr\u2026eriod_expire_description)");
            final String string4 = this.getString(R.string.purchase_licence);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.purchase_licence)");
            this.showMessageWithAction(string2, string3, R.drawable.ic_monetization_24, string4, new ClickListener(this, 5));
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched with this fragment as their scope run on the Android main thread, so
        // they can update views directly.
        return Dispatchers.getMain();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it (false), because the fragment manager adds the
        // returned view to the container itself.
        final View inflate = inflater.inflate(R.layout.fragment_application_status, container, false);
        // id always holds the resource id of the view currently being looked up, so when a lookup
        // returns null the exception names that exact view; for example, a layout without
        // btn_copy_to_clipboard fails with that resource's name.
        int id = R.id.appbar_layout;
        final AppBarLayout appbarLayout = (AppBarLayout) AppUtils.findDescendantView(inflate, R.id.appbar_layout);

        if (appbarLayout != null) {
            id = R.id.btn_action;
            final AppCompatButton btnAction = (AppCompatButton) AppUtils.findDescendantView(inflate, R.id.btn_action);

            if (btnAction != null) {
                id = R.id.btn_copy_to_clipboard;
                final AppCompatButton btnCopyToClipboard = (AppCompatButton) AppUtils.findDescendantView(inflate, R.id.btn_copy_to_clipboard);

                if (btnCopyToClipboard != null) {
                    id = R.id.btn_purchase_nown;
                    final AppCompatButton btnPurchaseNown = (AppCompatButton) AppUtils.findDescendantView(inflate, R.id.btn_purchase_nown);

                    if (btnPurchaseNown != null) {
                        id = R.id.button_satus_result;
                        final AppCompatButton buttonSatusResult = (AppCompatButton) AppUtils.findDescendantView(inflate, R.id.button_satus_result);

                        if (buttonSatusResult != null) {
                            id = R.id.button_start_verify;
                            final AppCompatButton buttonStartVerify = (AppCompatButton) AppUtils.findDescendantView(inflate, R.id.button_start_verify);

                            if (buttonStartVerify != null) {
                                id = R.id.card_start_verify;
                                final CardView cardStartVerify = (CardView) AppUtils.findDescendantView(inflate, R.id.card_start_verify);

                                if (cardStartVerify != null) {
                                    id = R.id.constraint_status_result;
                                    final ConstraintLayout constraintStatusResult = (ConstraintLayout) AppUtils.findDescendantView(inflate, R.id.constraint_status_result);

                                    if (constraintStatusResult != null) {
                                        id = R.id.description_status_result;
                                        final AppCompatTextView descriptionStatusResult = (AppCompatTextView) AppUtils.findDescendantView(inflate, R.id.description_status_result);

                                        if (descriptionStatusResult != null) {
                                            id = R.id.image_icon;
                                            final AppCompatImageView imageIcon = (AppCompatImageView) AppUtils.findDescendantView(inflate, R.id.image_icon);

                                            if (imageIcon != null) {
                                                id = R.id.progress_bar;
                                                final ProgressBar progressBar = (ProgressBar) AppUtils.findDescendantView(inflate, R.id.progress_bar);

                                                if (progressBar != null) {
                                                    id = R.id.summary;
                                                    final AppCompatTextView summary = (AppCompatTextView) AppUtils.findDescendantView(inflate, R.id.summary);

                                                    if (summary != null) {
                                                        id = R.id.title_status_result;
                                                        final AppCompatTextView titleStatusResult = (AppCompatTextView) AppUtils.findDescendantView(inflate, R.id.title_status_result);

                                                        if (titleStatusResult != null) {
                                                            id = R.id.toolbar;
                                                            final Toolbar toolbar = (Toolbar) AppUtils.findDescendantView(inflate, R.id.toolbar);

                                                            if (toolbar != null) {
                                                                // The layout root must be a CoordinatorLayout; any
                                                                // other root type fails this cast with
                                                                // ClassCastException.
                                                                final CoordinatorLayout root = (CoordinatorLayout) inflate;
                                                                // The binding is built only after all fourteen child
                                                                // views have been found.
                                                                this.binding = new FragmentApplicationStatusBinding(root, appbarLayout, btnAction, btnCopyToClipboard, btnPurchaseNown, buttonSatusResult, buttonStartVerify, cardStartVerify, constraintStatusResult, descriptionStatusResult, imageIcon, progressBar, summary, titleStatusResult, toolbar);
                                                                Intrinsics.checkNotNull(this.binding);
                                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // These listeners are defaults: the trial branch of onPurchaseChanged and
        // onPurchaseVerified later replace btnAction's listener, and other callbacks hide the
        // button.
        super.onViewCreated(view, bundle);
        final FragmentApplicationStatusBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.btnAction.setOnClickListener(new ClickListener(this, 0));
        final FragmentApplicationStatusBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        // buttonStartVerify's listener is set only here; no callback in this class changes it.
        binding2.buttonStartVerify.setOnClickListener(new ClickListener(this, 1));
    }

    @Override
    public void onPurchaseRestored(final IdentifierInfo license) {
        Intrinsics.checkNotNullParameter(license, "license");
        final FragmentApplicationStatusBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // btnAction is hidden first. The close action then goes on the result button via
        // showMessageWithAction.
        binding.btnAction.setVisibility(View.GONE);
        final String string = this.getString(R.string.is_descontinued_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.is_descontinued_title)");
        final String string2 = this.getString(R.string.is_descontinued_description);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.is_descontinued_description)");
        final String string3 = this.getString(R.string.btn_close);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.btn_close)");
        this.showMessageWithAction(string, string2, R.drawable.ic_sentiment_very_dissatisfied_24, string3, new ClickListener(this, 6));
        final FragmentApplicationStatusBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        final AppCompatButton btnCopyToClipboard = binding2.btnCopyToClipboard;
        // showMessageWithAction never touches btnCopyToClipboard, so it is revealed separately; no
        // other method in this class shows it.
        btnCopyToClipboard.setVisibility(View.VISIBLE);
        btnCopyToClipboard.setOnClickListener(new ClickListener(this, 7));
    }

    @Override
    public void onPurchaseExpired(final IdentifierInfo license) {
        Intrinsics.checkNotNullParameter(license, "license");
        final FragmentApplicationStatusBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Same pattern as onPurchaseRestored, but with the update label and icon and no copy
        // button.
        binding.btnAction.setVisibility(View.GONE);
        final String string = this.getString(R.string.is_deprecated_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.is_deprecated_title)");
        final String string2 = this.getString(R.string.is_deprecated_description);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.is_deprecated_description)");
        final String string3 = this.getString(R.string.btn_update);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.btn_update)");
        this.showMessageWithAction(string, string2, R.drawable.ic_update_24, string3, new ClickListener(this, 8));
    }

    @Override
    public void onPurchaseVerified(final IdentifierInfo license) {
        Intrinsics.checkNotNullParameter(license, "license");
        final String string = this.getString(R.string.is_purchased_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.is_purchased_title)");
        final String string2 = this.getString(R.string.is_purchased_description);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.is_purchased_description)");
        // The verified panel has no result button. btnAction stays visible and gets a new listener
        // below.
        this.showMessage(string, string2, R.drawable.ic_done_outline_24);
        final FragmentApplicationStatusBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.btnAction.setOnClickListener(new ClickListener(this, 9));
    }

    @Override
    public void onError(final Throwable th) {
        Intrinsics.checkNotNullParameter(th, "th");
        final String string = this.getString(R.string.is_failed_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.is_failed_title)");
        // The user sees th.getMessage() embedded between fixed text, and the result button offers
        // a retry.
        final String format = StringUtils.concat("Se produjo un error que impidió revisar el estado de su licencia.\nEsta es la traza del error(", th.getMessage(), ")\nSi el error persiste comunique este error al equipo de desarrolladores");
        final String string2 = this.getString(R.string.btn_retry);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.btn_retry)");
        this.showMessageWithAction(string, format, R.drawable.ic_error, string2, new ClickListener(this, 10));
    }

    @Override
    public void onPurchaseCancelled(final IdentifierInfo license) {
        // Only the argument is checked; this callback leaves the screen as it was.
        Intrinsics.checkNotNullParameter(license, "license");
    }

    @Override
    public void onDestroy() {
        // The superclass runs first, then any job still held is cancelled.
        super.onDestroy();
        final Job job = this.job;
        if (job != null) {
            // A null cause cancels with the default CancellationException.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // Clearing the field drops the reference, so a later onDestroy finds nothing to cancel.
        this.job = null;
    }

    /**
     * Hides the progress bar and the result button, sets the title, icon and description, then
     * shows the result panel. The result button stays gone even if an earlier call showed it.
     */
    public final void showMessage(final String title, final String text, final int icon) {
        FragmentApplicationStatusBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        final ProgressBar progressBar = binding.progressBar;
        progressBar.setVisibility(View.GONE);
        final AppCompatTextView titleStatusResult = binding.titleStatusResult;
        titleStatusResult.setText(title);
        final AppCompatImageView imageIcon = binding.imageIcon;
        imageIcon.setImageResource(icon);
        final AppCompatTextView descriptionStatusResult = binding.descriptionStatusResult;
        descriptionStatusResult.setText(text);
        final AppCompatButton buttonSatusResult = binding.buttonSatusResult;
        buttonSatusResult.setVisibility(View.GONE);
        final ConstraintLayout constraintStatusResult = binding.constraintStatusResult;
        constraintStatusResult.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showMessage, but also sets the result button's label and listener and shows it.
     */
    public final void showMessageWithAction(final String title, final String text, final int icon, final String actionLabel, final View.OnClickListener listener) {
        // There is only one result button, so each call overwrites the label and listener left by
        // any earlier call.
        FragmentApplicationStatusBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        final ProgressBar progressBar = binding.progressBar;
        progressBar.setVisibility(View.GONE);
        final AppCompatImageView imageIcon = binding.imageIcon;
        imageIcon.setImageResource(icon);
        final AppCompatTextView titleStatusResult = binding.titleStatusResult;
        titleStatusResult.setText(title);
        final AppCompatTextView descriptionStatusResult = binding.descriptionStatusResult;
        descriptionStatusResult.setText(text);
        final AppCompatButton buttonSatusResult = binding.buttonSatusResult;
        buttonSatusResult.setText(actionLabel);
        buttonSatusResult.setOnClickListener(listener);
        buttonSatusResult.setVisibility(View.VISIBLE);
        final ConstraintLayout constraintStatusResult = binding.constraintStatusResult;
        constraintStatusResult.setVisibility(View.VISIBLE);
    }
}
