/*
 * Binds a mixed list of month headers and purchases to one row layout, telling them apart by type
 * at each position. Only items is bound. The constructor points newItems at the same list, so a
 * diff run before newItems is replaced finds no change.
 */
package app.ui.history;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.history.HistoryViewModel;

import app.purchase.PurchasedPackage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * List of a SIM's purchase history: a HistoryItem heads each month and the month's purchases
 * follow it.
 */
public final class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ItemHolder> {
    /** Rows shown now; EventsObserver diffs them against newItems before replacing them. */
    public List items;
    public List newItems;

    public HistoryListAdapter(List items) {
        this.items = items;
        this.newItems = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof HistoryViewModel.HistoryItem) {
            HistoryViewModel.HistoryItem month = (HistoryViewModel.HistoryItem) item;
            holder.title.setText(month.label);
            // The typeface is set in both branches because a holder recycled from a header would
            // otherwise keep bold text on a purchase row.
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
            // The string gets units first, then count; two confirmed purchases out of three are
            // formatted with 2 and 3.
            holder.detail.setText(holder.itemView.getContext().getString(R.string.history_month_count, month.units, month.count));
        } else {
            // Any row that is not a HistoryItem is cast to PurchasedPackage.
            PurchasedPackage purchase = (PurchasedPackage) item;
            // When no package is loaded, the name() of the id is used as the title.
            holder.title.setText(purchase.dataPackage != null ? purchase.dataPackage.getName() : purchase.dataPackageId.name());
            holder.title.setTypeface(Typeface.DEFAULT);
            // Hours are shown on a 12-hour clock with an AM/PM marker, in the device's default
            // locale.
            String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.getDefault()).format(new Date(purchase.date));
            holder.detail.setText(purchase.pending ? holder.itemView.getContext().getString(R.string.history_pending, date) : date);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;

        public ItemHolder(View view) {
            super(view);
            title = view.findViewById(R.id.history_title);
            detail = view.findViewById(R.id.history_detail);
        }
    }
}
