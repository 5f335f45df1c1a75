/*
 * Holds the fragment_application_status views passed in by its caller. It finds nothing itself and
 * has no getRoot, and every field is final, so a rebuilt layout needs a new instance.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of fragment_application_status. messageLayout is the verify card and contentLayout the
 * result panel, under the names the click listeners use.
 */
public final class FragmentApplicationStatusBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appbarLayout;
    public final AppCompatButton btnAction;
    public final AppCompatButton btnCopyToClipboard;
    public final AppCompatButton btnPurchaseNown;
    public final AppCompatButton buttonSatusResult;
    public final AppCompatButton buttonStartVerify;
    public final CardView cardStartVerify;
    /**
     * Not a constructor parameter: it is assigned cardStartVerify, so hiding the card through
     * either name hides the same view.
     */
    public final CardView messageLayout;
    public final ConstraintLayout constraintStatusResult;
    /**
     * Assigned constraintStatusResult in the constructor, so a visibility change made through one
     * name shows through the other.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView descriptionStatusResult;
    public final AppCompatImageView imageIcon;
    public final ProgressBar progressBar;
    public final AppCompatTextView summary;
    public final AppCompatTextView titleStatusResult;
    public final Toolbar toolbar;

    /**
     * Argument order matters. The five AppCompatButton parameters sit together and three
     * AppCompatTextView parameters share a type, so swapped arguments still compile but wire the
     * wrong views. cardStartVerify and constraintStatusResult also fill the two alias fields.
     */
    public FragmentApplicationStatusBinding(CoordinatorLayout root, AppBarLayout appbarLayout, AppCompatButton btnAction, AppCompatButton btnCopyToClipboard, AppCompatButton btnPurchaseNown, AppCompatButton buttonSatusResult, AppCompatButton buttonStartVerify, CardView cardStartVerify, ConstraintLayout constraintStatusResult, AppCompatTextView descriptionStatusResult, AppCompatImageView imageIcon, ProgressBar progressBar, AppCompatTextView summary, AppCompatTextView titleStatusResult, Toolbar toolbar) {
        // No null checks: whatever the caller passes, null included, is stored as is.
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.btnAction = btnAction;
        this.btnCopyToClipboard = btnCopyToClipboard;
        this.btnPurchaseNown = btnPurchaseNown;
        this.buttonSatusResult = buttonSatusResult;
        this.buttonStartVerify = buttonStartVerify;
        this.cardStartVerify = cardStartVerify;
        this.messageLayout = cardStartVerify;
        this.constraintStatusResult = constraintStatusResult;
        this.contentLayout = constraintStatusResult;
        this.descriptionStatusResult = descriptionStatusResult;
        this.imageIcon = imageIcon;
        this.progressBar = progressBar;
        this.summary = summary;
        this.titleStatusResult = titleStatusResult;
        this.toolbar = toolbar;
    }
}
