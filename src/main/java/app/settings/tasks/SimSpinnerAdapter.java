/*
 * Adapts a list of SIMs to spinner rows, each showing a SIM's icon and a slot label. The list is
 * held by reference, so the count and items follow whatever it contains at each call.
 */
package app.settings.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evsarel.paquetes.R;

import app.purchase.Sim;
import java.util.List;

/**
 * Un adaptador de las SIM para los spinners
 */
public final class SimSpinnerAdapter extends BaseAdapter {
    public final List<Sim> sims;

    public SimSpinnerAdapter(List<Sim> sims) {
        this.sims = sims;
    }

    @Override
    public int getCount() {
        return sims.size();
    }

    @Override
    public Object getItem(int position) {
        return sims.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view;
        // A recycled row is reused as it is; a row is inflated from the layout only when none is
        // supplied.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.item_sim_spinner, parent, false);
        } else {
            view = convertView;
        }

        ImageView iconView = view.findViewById(R.id.sim_icon);
        TextView nameView = view.findViewById(R.id.sim_name);

        final Sim sim = sims.get(position);

        iconView.setImageBitmap(sim.icon);
        // Labels are one-based: a SIM at slot index 0 is shown as Sim 1.
        nameView.setText("Sim " + (sim.slotIndex + 1));

        return view;
    }
}
