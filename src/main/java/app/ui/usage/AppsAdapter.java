/*
 * Shows one row per AppUsage in the first half of data, with the date format chosen from the
 * second half: month and year for monthly periods, day and hour otherwise. Each bind sets a new
 * tap listener over the row's binding, so a recycled row does not keep the previous usage's
 * listener.
 */
package app.ui.usage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.paquetes.R;

import app.common.model.AppUsage;
import app.common.model.DataSize;
import app.databinding.ItemAppUsageBinding;
import helpers.ActionClickListener;
import helpers.DateCalendarUtils;
import kotlin.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One app's traffic per period of its details sheet: a tap on a row switches between the total
 * and the received and sent bytes.
 */
public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ItemHolder> {
    /** The usages and the period they are split by. */
    public Pair<?, ?> data;

    public AppsAdapter(Pair<?, ?> data) {
        this.data = data;
    }

    private static String size(long bytes) {
        // Used for total, received and sent alike, so all three sizes are formatted the same way.
        DataSize.DataValue value = new DataSize(bytes).convert(null);
        return value.value + " " + value.dataUnit;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(new ItemAppUsageBinding(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_usage, parent, false)));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // data.getFirst() must be a List of AppUsage, since the row is cast without a check.
        AppUsage usage = (AppUsage) ((List) data.getFirst()).get(position);
        // Any period other than MONTH, such as DAY, gets the day-and-hour pattern.
        String pattern = data.getSecond() == DateCalendarUtils.Period.MONTH ? "MMMM yyyy" : "dd MMM hh aa";
        holder.binding.date.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(usage.startTime)));
        // The total is the sum of both directions; for example, 300 received and 100 sent bytes
        // show as the size of 400 bytes.
        holder.binding.total.setText(size(usage.rxBytes + usage.txBytes));
        holder.binding.received.setText(holder.itemView.getContext().getString(R.string.usage_received, size(usage.rxBytes)));
        holder.binding.sent.setText(holder.itemView.getContext().getString(R.string.usage_sent, size(usage.txBytes)));
        holder.itemView.setOnClickListener(new ActionClickListener(holder.binding));
    }

    @Override
    public int getItemCount() {
        return ((List) data.getFirst()).size();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_MODE = 0;
        public final ItemAppUsageBinding binding;

        public ItemHolder(ItemAppUsageBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
