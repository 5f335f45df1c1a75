package app.resume;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.evsarel.paquetes.repositories.models.BytesBag;

import databinding.ResumeBinding;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import app.common.model.DataSize;

import java.util.List;

/**
 * Updates the resume view from incoming values. Type 0 expects a Pair of a bag list and a Triple
 * of percent, rest and spent values. Any other type expects a Pair of two DataSize values.
 */
public final class ResumeStateObserver implements Observer<Object> {
    public final int type;
    public final StatsFragmentBase owner;

    public ResumeStateObserver(StatsFragmentBase owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * obj is cast without checks, so a value of the wrong shape for this type throws
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                StatsFragmentBase this$0 = this.owner;
                Pair<? extends List<? extends BytesBag>, ? extends Triple<? extends Integer, ? extends DataSize.DataValue, ? extends DataSize.DataValue>> pair = (Pair) obj;
                int classInit = StatsFragmentBase.classInit;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                boolean isEmpty = pair.getFirst().isEmpty();
                // An empty list shows only the empty view (0 is VISIBLE, 8 is GONE). It returns
                // before the summary or adapter are touched, so the adapter keeps its previous
                // rows.
                if (isEmpty) {
                    ResumeBinding binding1 = this$0.binding;
                    Intrinsics.checkNotNull(binding1);
                    binding1.emptyView.setVisibility(0);
                    ResumeBinding binding2 = this$0.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.userDataList.setVisibility(8);
                    ResumeBinding binding3 = this$0.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.summaryLayout.setVisibility(8);
                    return;
                }
                ResumeBinding binding4 = this$0.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.emptyView.setVisibility(8);
                ResumeBinding binding5 = this$0.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.userDataList.setVisibility(0);
                ResumeBinding binding6 = this$0.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.summaryLayout.setVisibility(0);
                Triple<? extends Integer, ? extends DataSize.DataValue, ? extends DataSize.DataValue> third = pair.getSecond();
                ResumeBinding binding7 = this$0.binding;
                Intrinsics.checkNotNull(binding7);
                // The maximum is 100, so the Triple's first value is a percentage. For example, 37
                // fills the ring to 37 and shows "37%".
                binding7.circularProgress.setIndeterminate(false);
                binding7.circularProgress.setMax(100);
                binding7.circularProgress.setProgress(third.getFirst().intValue());
                binding7.percentText.setText(third.getFirst() + "%");
                TextView restView = binding7.restText;

                DataSize.DataValue freeDataValue = third.getSecond();
                restView.setText("Rest: " + freeDataValue.value + " " + freeDataValue.dataUnit);
                TextView guestView = binding7.spentText;

                DataSize.DataValue guestDataValue = third.getThird();
                guestView.setText("Gast: " + guestDataValue.value + " " + guestDataValue.dataUnit);
                List userDataNew = pair.getFirst();
                UserDataAdapter userDataAdapter = this$0.adapter;
                // The first non-empty update creates and attaches the adapter. Later updates diff
                // against it.
                if (userDataAdapter == null) {
                    this$0.adapter = new UserDataAdapter(this$0, userDataNew);
                    ResumeBinding binding8 = this$0.binding;
                    Intrinsics.checkNotNull(binding8);
                    binding8.userDataList.setAdapter(this$0.adapter);
                    return;
                }
                Intrinsics.checkNotNullParameter(userDataNew, "userDataNew");
                // The diff is calculated with newUserData set and userData still holding the old
                // rows. userData is replaced before dispatch so the notifications match the data
                // the adapter then serves.
                userDataAdapter.newUserData = userDataNew;
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(userDataAdapter.diffCallback);
                userDataAdapter.userData = userDataAdapter.newUserData;
                diffResult.dispatchUpdatesTo(userDataAdapter);
                return;
            default:
                StatsFragmentBase this$02 = this.owner;
                Pair<? extends DataSize, ? extends DataSize> pair2 = (Pair) obj;
                int classInit2 = StatsFragmentBase.classInit;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ResumeBinding binding9 = this$02.binding;
                Intrinsics.checkNotNull(binding9);
                // Each DataSize is converted to a value and a unit, which are shown in separate
                // views.
                DataSize.DataValue first = DataSize.toDataValue(pair2.getFirst(), null, 1);
                DataSize.DataValue second = DataSize.toDataValue(pair2.getSecond(), null, 1);
                binding9.firstValue.setText(String.valueOf(first.value));
                binding9.firstUnit.setText(String.valueOf(first.dataUnit));
                binding9.secondValue.setText(String.valueOf(second.value));
                binding9.secondUnit.setText(String.valueOf(second.dataUnit));
                return;
        }
    }
}
