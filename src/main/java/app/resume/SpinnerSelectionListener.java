/*
 * Passes spinner selection events on to AddDataDialog.onPackageSelected.
 */
package app.resume;

import android.view.View;
import android.widget.AdapterView;

import app.purchase.UserPackage;

import java.util.List;

/**
 * Fills AddDataDialog with the bag picked in its spinner; positions index the list.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AddDataDialog dialog;
    public final List<UserPackage> packages;

    public SpinnerSelectionListener(AddDataDialog dialog, List<UserPackage> packages) {
        this.dialog = dialog;
        this.packages = packages;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes packages directly, so the list must be in the spinner's order. A
        // shorter list throws IndexOutOfBoundsException.
        dialog.onPackageSelected(packages.get(position));
    }

    /**
     * Clearing the selection leaves the dialog's fields as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
