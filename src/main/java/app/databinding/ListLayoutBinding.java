/*
 * Finds four views under a page's root by ids the caller supplies, so one class serves several
 * list pages. findViewById returns null for an id the page lacks, which is how pages without a
 * chart or action button end up with null fields.
 */
package app.databinding;

import android.view.View;

/**
 * View binding of the list pages (fragment_package_list, fragment_usage_type): the list, the view
 * beside it and, where the page has them, its chart and action button.
 */
public final class ListLayoutBinding {
    public final View root;
    public final View primaryView;
    public final View secondaryView;
    public final View pieChart;
    public final View actionButton;

    public ListLayoutBinding(View root, int primaryId, int secondaryId, int pieChartId, int actionButtonId) {
        this.root = root;
        this.primaryView = root.findViewById(primaryId);
        this.secondaryView = root.findViewById(secondaryId);
        this.pieChart = root.findViewById(pieChartId);
        this.actionButton = root.findViewById(actionButtonId);
    }
}
