/*
 * Maps the clicked dialog position to a network key and passes it, along with the fragment and its
 * selected SIM, to the view model's saveNetwork; position 2 saves "3G_4G".
 */
package listeners;

import android.content.DialogInterface;

import app.settings.tasks.SimCardFragment;

/**
 * Saves the network picked by hand for the selected SIM; items follow R.array.sim_networks.
 */
public final class SimNetworkClickListener implements DialogInterface.OnClickListener {
    /** Network keys in the order of R.array.sim_networks. */
    public static final String[] NETWORKS = {"4G", "3G", "3G_4G"};

    public final SimCardFragment fragment;

    public SimNetworkClickListener(SimCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getViewModel().saveNetwork(fragment, fragment.getSelectedSim(), NETWORKS[which]);
    }
}
