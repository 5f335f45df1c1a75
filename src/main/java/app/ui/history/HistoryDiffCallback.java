/*
 * Lets DiffUtil compare the adapter's two row lists. Both lists are read from the adapter at each
 * call, so items and newItems must not change while a diff runs.
 */
package app.ui.history;

import androidx.recyclerview.widget.DiffUtil;

import app.purchase.Dated;

import com.evsarel.paquetes.ui.history.HistoryViewModel;

/**
 * Compares the adapter's shown rows (items) with the incoming ones (newItems). Rows are the same
 * item when they are of one class and carry one date.
 */
public final class HistoryDiffCallback extends DiffUtil.Callback {
    public final HistoryListAdapter adapter;

    public HistoryDiffCallback(HistoryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getOldListSize() {
        return adapter.items.size();
    }

    @Override
    public int getNewListSize() {
        return adapter.newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        Object oldItem = adapter.items.get(oldPosition);
        Object newItem = adapter.newItems.get(newPosition);
        // Every row must implement Dated, since both rows are cast after the class check. A month
        // header and a purchase with the same date stay different items.
        return oldItem.getClass() == newItem.getClass() && ((Dated) oldItem).getDate() == ((Dated) newItem).getDate();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        Object oldItem = adapter.items.get(oldPosition);
        Object newItem = adapter.newItems.get(newPosition);
        if (oldItem instanceof HistoryViewModel.HistoryItem) {
            HistoryViewModel.HistoryItem oldMonth = (HistoryViewModel.HistoryItem) oldItem;
            HistoryViewModel.HistoryItem newMonth = (HistoryViewModel.HistoryItem) newItem;
            // The label is left out because it is formatted from the date, which areItemsTheSame
            // already matched. Purchase rows fall back to equals.
            return oldMonth.count == newMonth.count && oldMonth.units == newMonth.units;
        }
        return oldItem.equals(newItem);
    }
}
