/*
 * Wraps a row view that the caller has already inflated and finds its two layouts and four usage
 * texts by id. The class never changes visibility, so choosing which layout shows is left to the
 * caller.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evsarel.paquetes.R;

/**
 * View binding of item_app_usage: a row with two layouts, one shown at a time.
 */
public final class ItemAppUsageBinding {
    public final View root;
    public final LinearLayoutCompat firstLayout;
    public final LinearLayoutCompat secondLayout;
    public final TextView date;
    public final TextView total;
    public final TextView received;
    public final TextView sent;

    /**
     * Public so that a row inflated elsewhere can be bound; the lookups search only below root.
     */
    public ItemAppUsageBinding(View root) {
        this.root = root;
        this.firstLayout = root.findViewById(R.id.first_layout);
        this.secondLayout = root.findViewById(R.id.second_layout);
        this.date = root.findViewById(R.id.usage_date);
        this.total = root.findViewById(R.id.usage_total);
        this.received = root.findViewById(R.id.usage_received);
        this.sent = root.findViewById(R.id.usage_sent);
    }
}
