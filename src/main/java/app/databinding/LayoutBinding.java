/*
 * Holds views for two unrelated screens in one class, with every field public and non-final so
 * each constructor fills only its own set and leaves the rest null. The public constructor takes
 * the thirteen bubble_controls views from the caller in a fixed order. The private one, reached
 * only through inflateDashboard, looks up the dashboard's cards, switches and buttons by id.
 * getRoot returns whichever root the constructor stored, which satisfies ViewBinding for both
 * screens.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evsarel.paquetes.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Binding shared by two layouts, as its callers use it: bubble_controls (BubbleControlsFragment)
 * and fragment_dashboard (DashboardFragment and its FAB animations). Each constructor fills the
 * views of its own layout; the callers cast the slots to the types they need, so the middle side
 * button of the dashboard sits in the bubbleTransparency slot.
 */
public final class LayoutBinding implements ViewBinding {
    public View root;
    // bubble_controls
    public View allWay, bubble, bubbleControls, bubbleSize, bubbleSummary, bubbleTransparency;
    public View divider3, divider4, header, onlyConsume, titleBubbleVisibility, titleSize, titleTransparency;
    // fragment_dashboard
    public View firstCard, firstHeader, firstSwitch, firstSummary;
    public View secondCard, secondHeader, secondSwitch, secondSummary;
    public View leftFab, topFab, fabLeft, fabRight;
    public ExtendedFloatingActionButton fabMain;

    /**
     * All thirteen views are typed View, so swapping two arguments still compiles and binds them
     * to the wrong fields.
     */
    public LayoutBinding(View root, View allWay, View bubble, View bubbleControls, View bubbleSize,
            View bubbleSummary, View bubbleTransparency, View divider3, View divider4, View header,
            View onlyConsume, View titleBubbleVisibility, View titleSize, View titleTransparency) {
        this.root = root;
        this.allWay = allWay;
        this.bubble = bubble;
        this.bubbleControls = bubbleControls;
        this.bubbleSize = bubbleSize;
        this.bubbleSummary = bubbleSummary;
        this.bubbleTransparency = bubbleTransparency;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.header = header;
        this.onlyConsume = onlyConsume;
        this.titleBubbleVisibility = titleBubbleVisibility;
        this.titleSize = titleSize;
        this.titleTransparency = titleTransparency;
    }

    private LayoutBinding(View root) {
        this.root = root;
        firstCard = root.findViewById(R.id.first_card);
        firstHeader = root.findViewById(R.id.first_header);
        firstSwitch = root.findViewById(R.id.first_switch);
        firstSummary = root.findViewById(R.id.first_summary);
        secondCard = root.findViewById(R.id.second_card);
        secondHeader = root.findViewById(R.id.second_header);
        secondSwitch = root.findViewById(R.id.second_switch);
        secondSummary = root.findViewById(R.id.second_summary);
        // The chained assignment stores fab_left in both leftFab and fabLeft, and two lines down
        // fab_top goes into both topFab and fabRight, so either name reaches the same button.
        leftFab = fabLeft = root.findViewById(R.id.fab_left);
        bubbleTransparency = root.findViewById(R.id.fab_middle);
        topFab = fabRight = root.findViewById(R.id.fab_top);
        // findViewById is inferred to return ExtendedFloatingActionButton here, so a fab_main of
        // another type throws ClassCastException during construction.
        fabMain = root.findViewById(R.id.fab_main);
    }

    /** Inflates fragment_dashboard. */
    public static LayoutBinding inflateDashboard(LayoutInflater inflater, ViewGroup parent) {
        return new LayoutBinding(inflater.inflate(R.layout.fragment_dashboard, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
