package app.packages.async;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.packages.PackagesFragment;

import app.common.model.DataSize;
import app.purchase.DataPackage;
import app.purchase.PackageDetails;
import app.purchase.Sim;
import helpers.PackageDialogClickListener;

import java.util.List;

/**
 * Sections of the catalogue: section titles and, under them, the packages; a tap on a package asks
 * to buy it.
 */
public final class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.PackageHolder> {
    public final PackageListFragment fragment;
    public List<PackageDetails> packages;

    public PackageListAdapter(PackageListFragment fragment, List<PackageDetails> packages) {
        this.fragment = fragment;
        this.packages = packages;
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageHolder holder, int position) {
        PackageDetails details = packages.get(position);
        holder.name.setText(details.getName());
        if (!(details instanceof DataPackage)) {
            holder.name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.detail.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        DataPackage dataPackage = (DataPackage) details;
        DataSize.DataValue size = new DataSize(dataPackage.getTotalBytes()).convert(null);
        holder.name.setTypeface(Typeface.DEFAULT);
        holder.detail.setVisibility(View.VISIBLE);
        holder.detail.setText(holder.itemView.getContext().getString(R.string.package_detail,
                size.value + " " + size.dataUnit, dataPackage.getPrice(), dataPackage.getDescription()));
        holder.itemView.setOnClickListener(view -> new AlertDialog.Builder(fragment.requireContext())
                .setTitle(dataPackage.getName())
                .setMessage(R.string.purchase_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.purchase_buy, new PackageDialogClickListener(fragment, installedSim(), dataPackage))
                .show());
    }

    /** The page's SIM as the pager holds it, installed in its slot (the sims table's row has no slot). */
    private Sim installedSim() {
        for (Object tab : ((PackagesFragment) fragment.requireParentFragment()).adapter.tabs) {
            if (((Sim) tab).simId.equals(fragment.sim.simId)) return (Sim) tab;
        }
        return fragment.sim;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static final class PackageHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView detail;

        public PackageHolder(View view) {
            super(view);
            name = view.findViewById(R.id.package_name);
            detail = view.findViewById(R.id.package_detail);
        }
    }
}
