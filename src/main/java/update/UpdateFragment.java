/*
 * Drives an update bottom sheet with two panels, one for choosing a download source and one for
 * showing progress. The constructor registers an activity-result launcher and a lazy view model
 * scoped to this fragment. onCreateView resolves every view by id into the binding. onViewCreated
 * blocks on an update check, then either attaches to a download the view model's download manager
 * already has, showing progress, or shows the source choices. Download events then redraw the
 * status row, and each rebinds the action button with its own listener code; onDestroyView cancels
 * the observation job held in the view model and drops the binding.
 */
package update;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import callbacks.UpdateResultCallback;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.update.UpdateViewModel;

import databinding.FragmentUpdate2Binding;

import billing.DownloadCallbacks;


import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.common.model.DataSize.DataUnit;
import app.common.model.DataSize.DataValue;
import coroutines.CoroutineBuilders;

/**
 * Bottom sheet for offering an update and tracking its download. It receives download events as a
 * DownloadCallbacks.DownloadListener, and each event redraws the status row and rebinds the action
 * button.
 */
public final class UpdateFragment extends HiltBottomSheetFragment implements DownloadCallbacks.DownloadListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; the asserts before each use only fire when assertions are enabled.
     */
    public FragmentUpdate2Binding binding;
    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult to be
     * called before the fragment is created; results go to an UpdateResultCallback that holds this
     * fragment.
     */
    public final ActivityResultLauncher<Intent> intentLauncher;
    public final Lazy<UpdateViewModel> viewModelLazy;

    public UpdateFragment() {
        super();
        final var launcher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new UpdateResultCallback(this));
        this.intentLauncher = launcher;
        // Despite the local name, this is the store producer: it yields this fragment's own
        // ViewModelStore, so the view model is scoped to this fragment rather than its activity.
        // The null factory argument leaves the factory to the fragment's default.
        final var viewModelFactory = new ViewModelStoreProvider(new FragmentProvider(this));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(UpdateViewModel.class), viewModelFactory, null);
    }

    /**
     * The first call creates or fetches the view model from this fragment's store; later calls
     * return the same instance.
     */
    public final UpdateViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    /**
     * Shows the progress panel and resets it to the pending state through onPending. If
     * updateInfo is null, nothing changes.
     */
    public final void showUpdateAvailable() {
        final var updateInfo = this.getViewModel().updateInfo;
        if (updateInfo != null) {
            final var b = this.binding;
            assert b != null;
            // Hides the source choices and shows the progress panel; showDownloadOptions does the
            // opposite swap.
            b.constraintDownloadOptions.setVisibility(View.GONE);
            b.constraintDownloadProgress.setVisibility(View.VISIBLE);
            b.textVersionProgress.setText("Nueva versión: " + updateInfo.getVersionName());
            // Starts the panel in the pending look until the first download event redraws it.
            this.onPending();
        }
    }

    /**
     * Shows the source-choice panel with the new version's name and description, and binds the
     * three source buttons to listener codes 0, 1 and 2. If the view model has no update info, the
     * view is left unchanged.
     */
    public final void showDownloadOptions() {
        final var updateInfo = this.getViewModel().updateInfo;
        if (updateInfo != null) {
            final var b = this.binding;
            assert b != null;
            b.constraintDownloadOptions.setVisibility(View.VISIBLE);
            b.constraintDownloadProgress.setVisibility(View.GONE);
            b.textNewVersion.setText("La nueva versión es la: " + updateInfo.getVersionName());
            b.textComments.setText(updateInfo.getDescription());

            // listeners botones
            b.btnDirect.setOnClickListener(new UpdateClickListener(this, 0));
            b.btnStore.setOnClickListener(new UpdateClickListener(this, 1));
            b.btnDirectServer.setOnClickListener(new UpdateClickListener(this, 2));
        }
    }

    /**
     * Each state method rewrites the same status-row views, so whichever event arrives last
     * decides what the row shows; pending clears the percent and size texts left by any earlier
     * progress and binds listener code 3.
     */
    @Override
    public void onPending() {
        final var b = this.binding;
        assert b != null;
        b.imageStatusDownload.setImageResource(R.drawable.ic_time_24);
        b.textStatusDownload.setText(this.getString(R.string.status_pending));
        b.textStatusDownloadSummary.setText(this.getString(R.string.status_pending_summary));
        b.textPercentProgres.setText("");
        b.textRestProgres.setText("");
        // Indeterminate because no byte counts are known in this state.
        b.progressBar.setIndeterminate(true);
        b.buttonActionDownload.setText(this.getString(R.string.btn_cancel_download));
        b.buttonActionDownload.setOnClickListener(new UpdateClickListener(this, 3));
    }

    /**
     * Called with byte counts; derives a whole percent and readable sizes. Example: downloaded
     * 1,572,864 and total 3,145,728 give (int)(100 * 0.5) = 50, so the row shows 50% with sizes of
     * 1.5 MB and 3.0 MB.
     */
    @Override
    public void onProgress(long downloaded, long total) {
        final var b = this.binding;
        assert b != null;
        // A zero or negative total, or nothing downloaded yet, gives 0% instead of dividing by
        // zero; the cast truncates, so 99.9% shows as 99.
        final var progress = (total <= 0 || downloaded <= 0) ? 0 : (int) (100 * (double) downloaded / total);

        // Pick the largest unit that fits each size and round to two decimals
        final DataUnit downloadUnit;
        // Thresholds are 1024^3, 1024^2 and 1024 bytes, so units are binary: 1,048,575 bytes stays
        // in KB and rounds to 1024.0 KB.
        if (downloaded >= 1.073741824E9) {
            downloadUnit = DataUnit.GB;
        } else if (downloaded >= 1.048576E6) {
            downloadUnit = DataUnit.MB;
        } else if (downloaded >= 1024.0) {
            downloadUnit = DataUnit.KB;
        } else {
            downloadUnit = DataUnit.B;
        }
        double downloadAmount;
        switch (downloadUnit) {
            case KB:
                downloadAmount = downloaded / 1024.0;
                break;
            case MB:
                downloadAmount = downloaded / 1.048576E6;
                break;
            case GB:
                downloadAmount = downloaded / 1.073741824E9;
                break;
            default:
                downloadAmount = downloaded;
                break;
        }
        // Multiplying by 100, rounding and dividing by 100.0 keeps two decimals: 1.23456 becomes
        // 123 and then 1.23.
        var downloadSize = new DataValue(Math.round(downloadAmount * 100) / 100.0, downloadUnit);

        // The total picks its own unit, so the two sizes can differ, for example 512.0 KB of 2.0
        // MB for 524,288 of 2,097,152 bytes.
        final DataUnit totalUnit;
        if (total >= 1.073741824E9) {
            totalUnit = DataUnit.GB;
        } else if (total >= 1.048576E6) {
            totalUnit = DataUnit.MB;
        } else if (total >= 1024.0) {
            totalUnit = DataUnit.KB;
        } else {
            totalUnit = DataUnit.B;
        }
        double totalAmount;
        switch (totalUnit) {
            case KB:
                totalAmount = total / 1024.0;
                break;
            case MB:
                totalAmount = total / 1.048576E6;
                break;
            case GB:
                totalAmount = total / 1.073741824E9;
                break;
            default:
                totalAmount = total;
                break;
        }
        var totalSize = new DataValue(Math.round(totalAmount * 100) / 100.0, totalUnit);

        b.imageStatusDownload.setImageResource(R.drawable.ic_download);
        b.textStatusDownload.setText(this.getString(R.string.status_running));
        b.textStatusDownloadSummary.setText(this.getString(R.string.status_running_summary));
        b.textPercentProgres.setText(progress + "%");
        b.textRestProgres.setText(downloadSize.value + " " + downloadSize.dataUnit + "/" + totalSize.value + " " + totalSize.dataUnit);
        // The bar is driven by the raw byte counts with the total as its maximum, not by the
        // computed percent.
        b.progressBar.setIndeterminate(false);
        b.progressBar.setMax((int) total);
        b.progressBar.setProgress((int) downloaded);
        b.buttonActionDownload.setText(this.getString(R.string.btn_cancel_download));
        // Code 7 differs from the codes bound in the pending and paused states even though the
        // label is the same.
        b.buttonActionDownload.setOnClickListener(new UpdateClickListener(this, 7));
    }

    /**
     * Failure shows the caller's error text as the summary, empties the percent and size texts,
     * resets the bar to 0 of 100 and offers retry through listener code 5.
     */
    @Override
    public void onFailed(String error) {
        final var b = this.binding;
        assert b != null;
        b.imageStatusDownload.setImageResource(R.drawable.ic_error);
        b.textStatusDownload.setText(this.getString(R.string.status_failed));
        b.textStatusDownloadSummary.setText(error);
        b.textPercentProgres.setText("");
        b.textRestProgres.setText("");
        b.progressBar.setIndeterminate(false);
        b.progressBar.setMax(100);
        b.progressBar.setProgress(0);
        b.buttonActionDownload.setText(this.getString(R.string.btn_retry));
        b.buttonActionDownload.setOnClickListener(new UpdateClickListener(this, 5));
    }

    /**
     * Pause changes only the icon, the two status texts and the button; the percent, size text and
     * bar keep whatever the last progress event set.
     */
    @Override
    public void onPaused(String message) {
        final var b = this.binding;
        assert b != null;
        b.imageStatusDownload.setImageResource(R.drawable.ic_pause_circle_outline_24);
        b.textStatusDownload.setText(this.getString(R.string.status_paused));
        b.textStatusDownloadSummary.setText(message);
        b.buttonActionDownload.setText(this.getString(R.string.btn_cancel_download));
        b.buttonActionDownload.setOnClickListener(new UpdateClickListener(this, 4));
    }

    /**
     * Completion fills the bar to 100 of 100 and turns the action button into install with
     * listener code 8.
     */
    @Override
    public void onDone() {
        final var b = this.binding;
        assert b != null;
        b.imageStatusDownload.setImageResource(R.drawable.ic_done);
        b.textStatusDownload.setText(this.getString(R.string.status_done));
        b.textStatusDownloadSummary.setText(this.getString(R.string.status_done_summary));
        b.textPercentProgres.setText("");
        b.textRestProgres.setText("");
        b.progressBar.setIndeterminate(false);
        b.progressBar.setProgress(100);
        b.progressBar.setMax(100);
        b.buttonActionDownload.setText(this.getString(R.string.btn_install));
        b.buttonActionDownload.setOnClickListener(new UpdateClickListener(this, 8));
    }

    /**
     * Cancellation mirrors failure but with fixed strings and listener code 6 for its retry
     * button.
     */
    @Override
    public void onCanceled() {
        final var b = this.binding;
        assert b != null;
        b.imageStatusDownload.setImageResource(R.drawable.ic_cancel_24);
        b.textStatusDownload.setText(this.getString(R.string.status_canceled));
        b.textStatusDownloadSummary.setText(this.getString(R.string.status_canceled_summary));
        b.textPercentProgres.setText("");
        b.textRestProgres.setText("");
        b.progressBar.setIndeterminate(false);
        b.progressBar.setProgress(0);
        b.progressBar.setMax(100);
        b.buttonActionDownload.setText(this.getString(R.string.btn_retry));
        b.buttonActionDownload.setOnClickListener(new UpdateClickListener(this, 6));
    }

    /**
     * Resolves every required child of the inflated layout by id and builds the binding from them;
     * the layout root must be a ConstraintLayout for the cast at the end.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final var view = inflater.inflate(R.layout.fragment_update2, container, false);
        // id is set before each lookup so that, after a break, it still names the view that was
        // missing.
        int id;
        // Any missing view breaks out of this block to the exception below instead of building a
        // partial binding.
        missingId:
        {
            id = R.id.btn_direct;
            final AppCompatButton btnDirect = ViewBindings.findChildViewById(view, id);
            if (btnDirect == null) break missingId;

            id = R.id.btn_direct_server;
            final AppCompatButton btnDirectServer = ViewBindings.findChildViewById(view, id);
            if (btnDirectServer == null) break missingId;

            id = R.id.btn_store;
            final AppCompatButton btnStore = ViewBindings.findChildViewById(view, id);
            if (btnStore == null) break missingId;

            id = R.id.button_action_download;
            final AppCompatButton buttonActionDownload = ViewBindings.findChildViewById(view, id);
            if (buttonActionDownload == null) break missingId;

            id = R.id.card_apklis;
            final CardView cardApklis = ViewBindings.findChildViewById(view, id);
            if (cardApklis == null) break missingId;

            id = R.id.card_progress_bar;
            final CardView cardProgressBar = ViewBindings.findChildViewById(view, id);
            if (cardProgressBar == null) break missingId;

            id = R.id.card_web;
            final CardView cardWeb = ViewBindings.findChildViewById(view, id);
            if (cardWeb == null) break missingId;

            id = R.id.constraint_download_options;
            final ConstraintLayout constraintDownloadOptions = ViewBindings.findChildViewById(view, id);
            if (constraintDownloadOptions == null) break missingId;

            id = R.id.constraint_download_progress;
            final ConstraintLayout constraintDownloadProgress = ViewBindings.findChildViewById(view, id);
            if (constraintDownloadProgress == null) break missingId;

            id = R.id.header_card;
            final AppCompatTextView headerCard = ViewBindings.findChildViewById(view, id);
            if (headerCard == null) break missingId;

            id = R.id.header_card_server;
            final AppCompatTextView headerCardServer = ViewBindings.findChildViewById(view, id);
            if (headerCardServer == null) break missingId;

            id = R.id.header_download_way;
            final AppCompatTextView headerDownloadWay = ViewBindings.findChildViewById(view, id);
            if (headerDownloadWay == null) break missingId;

            id = R.id.header_progress;
            final AppCompatTextView headerProgress = ViewBindings.findChildViewById(view, id);
            if (headerProgress == null) break missingId;

            id = R.id.header_update;
            final AppCompatTextView headerUpdate = ViewBindings.findChildViewById(view, id);
            if (headerUpdate == null) break missingId;

            id = R.id.image_apklis;
            final AppCompatImageView imageApklis = ViewBindings.findChildViewById(view, id);
            if (imageApklis == null) break missingId;

            id = R.id.image_server;
            final AppCompatImageView imageServer = ViewBindings.findChildViewById(view, id);
            if (imageServer == null) break missingId;

            id = R.id.image_status_download;
            final AppCompatImageView imageStatusDownload = ViewBindings.findChildViewById(view, id);
            if (imageStatusDownload == null) break missingId;

            id = R.id.progress_bar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break missingId;

            id = R.id.text_comments;
            final AppCompatTextView textComments = ViewBindings.findChildViewById(view, id);
            if (textComments == null) break missingId;

            id = R.id.text_new_version;
            final AppCompatTextView textNewVersion = ViewBindings.findChildViewById(view, id);
            if (textNewVersion == null) break missingId;

            id = R.id.text_percent_progres;
            final AppCompatTextView textPercentProgres = ViewBindings.findChildViewById(view, id);
            if (textPercentProgres == null) break missingId;

            id = R.id.text_rest_progres;
            final AppCompatTextView textRestProgres = ViewBindings.findChildViewById(view, id);
            if (textRestProgres == null) break missingId;

            id = R.id.text_status_download;
            final AppCompatTextView textStatusDownload = ViewBindings.findChildViewById(view, id);
            if (textStatusDownload == null) break missingId;

            id = R.id.text_status_download_summary;
            final AppCompatTextView textStatusDownloadSummary = ViewBindings.findChildViewById(view, id);
            if (textStatusDownloadSummary == null) break missingId;

            id = R.id.text_version_progress;
            final AppCompatTextView textVersionProgress = ViewBindings.findChildViewById(view, id);
            if (textVersionProgress == null) break missingId;

            this.binding = new FragmentUpdate2Binding((ConstraintLayout) view,
                    btnDirect, btnDirectServer, btnStore, buttonActionDownload,
                    cardApklis, cardProgressBar, cardWeb, constraintDownloadOptions, constraintDownloadProgress,
                    headerCard, headerCardServer, headerDownloadWay, headerProgress, headerUpdate,
                    imageApklis, imageServer, imageStatusDownload, progressBar, textComments,
                    textNewVersion, textPercentProgres, textRestProgres, textStatusDownload, textStatusDownloadSummary,
                    textVersionProgress);
            return binding.getRoot();
        }
        // Turns the id into its resource name so the exception says which view the layout lacks.
        final var resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Cancels the job returned by observeDownload, which was given this fragment as listener, and
     * clears the view model's reference before dropping the binding; the view model outlives the
     * view, so no job started for this view stays referenced after it is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final var vm = this.getViewModel();
        final var job = vm.connectionJob;
        if (job != null) job.cancel(null);
        vm.connectionJob = null;
        this.binding = null;
    }

    /**
     * Runs after onCreateView, so the binding is ready for the show methods called at the end.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final var model = this.getViewModel();
        // Close the dialog when the view model's check reports false
        final var hasUpdate = (Boolean) CoroutineBuilders.runBlocking(new CheckUpdateBlock(model, null));
        // dismiss does not return from this method, so the download lookup below still runs.
        if (!hasUpdate) this.dismiss();
        final var vm = this.getViewModel();
        // A non-null id means the download manager already has a download registered; null means
        // none has been started.
        final Long downloadId = vm.downloadManager.getDownloadId();
        final boolean downloading;
        if (downloadId == null) {
            downloading = false;
        } else {
            // Watch the download that is already registered
            final long id = downloadId;
            final var job = vm.connectionJob;
            // Cancels any earlier observation first so the view model holds at most one job at a
            // time.
            if (job != null) job.cancel(null);
            vm.connectionJob = null;
            vm.connectionJob = vm.downloadManager.observeDownload(id, this);
            // Records the id in the view model alongside the job that watches it.
            vm.downloadId = id;
            downloading = true;
        }
        // An active download goes straight to the progress panel in its pending look; otherwise
        // the source choices are shown.
        if (downloading) this.showUpdateAvailable();
        else this.showDownloadOptions();
    }

}
