/*
 * Lists one SIM's bags in a RecyclerView, one row per BytesBag. Each row shows the bag's label,
 * its remaining and initial size, a percentage bar and the expiry date. Each row also sets click
 * and long-click listeners that receive the adapter and the bag. userData is the list the adapter
 * binds, while newUserData and diffCallback hold the pair of lists a DiffUtil pass compares, with
 * bags matched by type.
 */
package app.resume;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.repositories.models.BytesBag;

import activation.async.PaymentClickListener;
import app.common.model.DataSize;
import app.purchase.UserPackage;
import helpers.DataUtilsKt;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * The bags of one SIM. A tap opens the bag's usage chart, a long press edits it.
 */
public final class UserDataAdapter extends RecyclerView.Adapter<UserDataAdapter.BagHolder> {
    public final StatsFragment fragment;
    /**
     * Read by onBindViewHolder and getItemCount. Every element must be a UserPackage, since
     * binding casts it.
     */
    public List<BytesBag> userData;
    /**
     * Starts as the same list as userData, so a diff over the initial pair reports no change.
     */
    public List<BytesBag> newUserData;
    /** Old rows are userData, new rows newUserData; one bag type is one row. */
    public final DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
        @Override
        public int getOldListSize() {
            return userData.size();
        }

        @Override
        public int getNewListSize() {
            return newUserData.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return userData.get(oldPosition).type == newUserData.get(newPosition).type;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            UserPackage oldBag = (UserPackage) userData.get(oldPosition);
            UserPackage newBag = (UserPackage) newUserData.get(newPosition);
            // A change in remaining bytes, initial bytes or expiry marks the row for rebinding.
            return oldBag.bytes == newBag.bytes && oldBag.initialBytes == newBag.initialBytes && oldBag.expiry == newBag.expiry;
        }
    };

    public UserDataAdapter(StatsFragment fragment, List<BytesBag> userData) {
        this.fragment = fragment;
        this.userData = userData;
        this.newUserData = userData;
    }

    @Override
    public BagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_data, parent, false));
    }

    @Override
    public void onBindViewHolder(BagHolder holder, int position) {
        UserPackage bag = (UserPackage) userData.get(position);
        holder.name.setText(DataUtilsKt.dataTypeLabel(bag.type, holder.itemView.getContext()));
        DataSize.DataValue rest = new DataSize(bag.bytes).convert(null);
        DataSize.DataValue initial = new DataSize(Math.max(bag.initialBytes, bag.bytes)).convert(null);
        holder.bytes.setText(rest.value + " " + rest.dataUnit + " / " + initial.value + " " + initial.dataUnit);
        // With 300 left of 1000 the bar shows 30. If 800 remain of an initial 500, 800 becomes the
        // total and the bar shows 100. A zero total shows 0 instead of dividing by zero.
        long initialBytes = Math.max(bag.initialBytes, bag.bytes);
        holder.progress.setProgress(initialBytes == 0L ? 0 : (int) (bag.bytes * 100 / initialBytes));
        // An expiry of 0 shows an empty label. Other values are treated as epoch milliseconds and
        // formatted in the default locale's date style.
        holder.expiry.setText(bag.expiry == 0L ? "" : holder.itemView.getContext().getString(R.string.bag_expiry,
                DateFormat.getDateInstance().format(new Date(bag.expiry))));
        holder.itemView.setOnClickListener(new PaymentClickListener(this, bag));
        holder.itemView.setOnLongClickListener(new DataEditLongClickListener(this, bag));
    }

    @Override
    public int getItemCount() {
        return userData.size();
    }

    /**
     * Looks up the row's four views once, at creation, so binding doesn't search the layout again.
     */
    public static final class BagHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView bytes;
        public final ProgressBar progress;
        public final TextView expiry;

        public BagHolder(View view) {
            super(view);
            name = view.findViewById(R.id.bag_name);
            bytes = view.findViewById(R.id.bag_bytes);
            progress = view.findViewById(R.id.bag_progress);
            expiry = view.findViewById(R.id.bag_expiry);
        }
    }
}
