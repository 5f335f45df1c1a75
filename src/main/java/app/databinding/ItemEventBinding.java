/*
 * Covers three layouts with one class: terms and conditions, an event row and the usage screen.
 * The overloaded constructors are told apart by the root's static type (ConstraintLayout, CardView
 * or CoordinatorLayout). Each one assigns root plus its own five views, and every other field
 * stays null. Views are passed in by the caller rather than looked up, so the binding works on
 * views already found elsewhere.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;

/**
 * One binding name for several layouts; each constructor fills the views of its own layout.
 */
public final class ItemEventBinding {
    public final View root;
    /**
     * Only root is final. The layout groups must stay non-final because Java requires a final
     * field to be assigned in every constructor, and each constructor fills a different group.
     */
    public MaterialCheckBox agreeCheck;
    public AppCompatButton cancelButton;
    public AppCompatButton continueButton;
    public AppCompatTextView documentText;
    public NestedScrollView termsScroll;
    // item_events
    public AppCompatTextView dateEvent;
    public AppCompatTextView descriptionEvent;
    public LinearLayoutCompat linTypeEvent;
    public AppCompatTextView titleEvent;
    public AppCompatTextView typeEvent;
    // fragment_usage
    public AppCompatImageButton btnFilterUsage;
    public ViewPager2 pager;
    public AppCompatSpinner spinnerUsageOptions;
    public TabLayout tabs;
    public Toolbar toolbar;

    /** fragment_terms_and_conditions */
    public ItemEventBinding(ConstraintLayout root, MaterialCheckBox agreeCheck, AppCompatButton cancelButton, AppCompatButton continueButton, AppCompatTextView documentText, NestedScrollView termsScroll) {
        // Fills only the terms group, so reading an event or usage field from this instance gives
        // null.
        this.root = root;
        this.agreeCheck = agreeCheck;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.documentText = documentText;
        this.termsScroll = termsScroll;
    }

    /** item_events */
    public ItemEventBinding(CardView root, AppCompatTextView dateEvent, AppCompatTextView descriptionEvent,
                            LinearLayoutCompat linTypeEvent, AppCompatTextView titleEvent, AppCompatTextView typeEvent) {
        this.root = root;
        this.dateEvent = dateEvent;
        this.descriptionEvent = descriptionEvent;
        this.linTypeEvent = linTypeEvent;
        this.titleEvent = titleEvent;
        this.typeEvent = typeEvent;
    }

    /** fragment_usage */
    public ItemEventBinding(CoordinatorLayout root, AppCompatImageButton btnFilterUsage, ViewPager2 pager,
                            AppCompatSpinner spinnerUsageOptions, TabLayout tabs, Toolbar toolbar) {
        // None of the overloads takes a plain View, so a caller holding the root only as View must
        // cast it to pick a layout.
        this.root = root;
        this.btnFilterUsage = btnFilterUsage;
        this.pager = pager;
        this.spinnerUsageOptions = spinnerUsageOptions;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }
}
