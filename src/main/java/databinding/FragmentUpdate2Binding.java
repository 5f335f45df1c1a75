/*
 * Holds the views of the update sheet as one object. Unlike the bindings that inflate their own
 * layout, it is built from views the caller has already found and passes to the constructor in
 * field order. The constructor therefore does no lookup and no null check. Every field is final
 * and set once, so one binding belongs to one view tree for its whole life, and getRoot hands back
 * the ConstraintLayout to be shown.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_update2, the update sheet.
 */
public final class FragmentUpdate2Binding {
    /**
     * The top view of the sheet; getRoot returns this same instance.
     */
    public final ConstraintLayout root;
    public final AppCompatButton btnDirect;
    public final AppCompatButton btnDirectServer;
    public final AppCompatButton btnStore;
    public final AppCompatButton buttonActionDownload;
    public final CardView cardApklis;
    public final CardView cardProgressBar;
    public final CardView cardWeb;
    public final ConstraintLayout constraintDownloadOptions;
    public final ConstraintLayout constraintDownloadProgress;
    public final AppCompatTextView headerCard;
    public final AppCompatTextView headerCardServer;
    public final AppCompatTextView headerDownloadWay;
    public final AppCompatTextView headerProgress;
    public final AppCompatTextView headerUpdate;
    public final AppCompatImageView imageApklis;
    public final AppCompatImageView imageServer;
    public final AppCompatImageView imageStatusDownload;
    public final ProgressBar progressBar;
    public final AppCompatTextView textComments;
    public final AppCompatTextView textNewVersion;
    public final AppCompatTextView textPercentProgres;
    public final AppCompatTextView textRestProgres;
    public final AppCompatTextView textStatusDownload;
    public final AppCompatTextView textStatusDownloadSummary;
    public final AppCompatTextView textVersionProgress;

    /**
     * The parameters are positional and many share a type. Swapping two AppCompatTextView or two
     * AppCompatButton arguments still compiles but binds the wrong view, so keep every call in
     * field order.
     */
    public FragmentUpdate2Binding(ConstraintLayout root, AppCompatButton btnDirect, AppCompatButton btnDirectServer, AppCompatButton btnStore, AppCompatButton buttonActionDownload, CardView cardApklis, CardView cardProgressBar, CardView cardWeb, ConstraintLayout constraintDownloadOptions, ConstraintLayout constraintDownloadProgress, AppCompatTextView headerCard, AppCompatTextView headerCardServer, AppCompatTextView headerDownloadWay, AppCompatTextView headerProgress, AppCompatTextView headerUpdate, AppCompatImageView imageApklis, AppCompatImageView imageServer, AppCompatImageView imageStatusDownload, ProgressBar progressBar, AppCompatTextView textComments, AppCompatTextView textNewVersion, AppCompatTextView textPercentProgres, AppCompatTextView textRestProgres, AppCompatTextView textStatusDownload, AppCompatTextView textStatusDownloadSummary, AppCompatTextView textVersionProgress) {
        // Plain assignment: a null argument is stored as it is and fails only when that view is
        // used.
        this.root = root;
        this.btnDirect = btnDirect;
        this.btnDirectServer = btnDirectServer;
        this.btnStore = btnStore;
        this.buttonActionDownload = buttonActionDownload;
        this.cardApklis = cardApklis;
        this.cardProgressBar = cardProgressBar;
        this.cardWeb = cardWeb;
        this.constraintDownloadOptions = constraintDownloadOptions;
        this.constraintDownloadProgress = constraintDownloadProgress;
        this.headerCard = headerCard;
        this.headerCardServer = headerCardServer;
        this.headerDownloadWay = headerDownloadWay;
        this.headerProgress = headerProgress;
        this.headerUpdate = headerUpdate;
        this.imageApklis = imageApklis;
        this.imageServer = imageServer;
        this.imageStatusDownload = imageStatusDownload;
        this.progressBar = progressBar;
        this.textComments = textComments;
        this.textNewVersion = textNewVersion;
        this.textPercentProgres = textPercentProgres;
        this.textRestProgres = textRestProgres;
        this.textStatusDownload = textStatusDownload;
        this.textStatusDownloadSummary = textStatusDownloadSummary;
        this.textVersionProgress = textVersionProgress;
    }

    /**
     * Returns root typed as ConstraintLayout rather than View, so callers can work with its
     * constraints without a cast.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
