/*
 * Binds LiveData results to the stats screen, with type choosing the shape of value expected. Type
 * 0 takes a pair of the user data list and a summary triple of a percentage and two DataValues
 * labelled rest and spent. It toggles the empty view, fills the progress ring and texts, and
 * creates or diffs the UserDataAdapter. Any other type takes a pair of DataSize values and shows
 * each converted value and unit. Both branches read owner.binding and throw if it is null.
 */
package app.resume;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.evsarel.paquetes.repositories.models.BytesBag;

import databinding.FragmentStatsBinding;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import app.common.model.DataSize;

import java.util.List;

public final class ResumeStateObserver implements Observer<Object> {
    /**
     * Fixed per instance. 0 selects the list-and-summary branch, and every other value selects the
     * DataSize pair branch.
     */
    public final int type;
    public final StatsFragment owner;

    public ResumeStateObserver(StatsFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * value is cast without checks, so a value of the wrong shape for this type throws
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                // The casts are unchecked, so the generic element types are not verified here. A
                // wrong element type fails later, where that element is first read.
                Pair<? extends List<? extends BytesBag>, ? extends Triple<? extends Integer, ? extends DataSize.DataValue, ? extends DataSize.DataValue>> result = (Pair) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                boolean isEmpty = result.getFirst().isEmpty();
                // An empty list shows only the empty view. It returns before the summary or
                // adapter are touched, so the adapter keeps its previous rows.
                if (isEmpty) {
                    FragmentStatsBinding binding = owner.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.userDataList.setVisibility(View.GONE);
                    binding.summaryLayout.setVisibility(View.GONE);
                    return;
                }
                FragmentStatsBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                binding.emptyView.setVisibility(View.GONE);
                binding.userDataList.setVisibility(View.VISIBLE);
                binding.summaryLayout.setVisibility(View.VISIBLE);
                Triple<? extends Integer, ? extends DataSize.DataValue, ? extends DataSize.DataValue> summary = result.getSecond();
                binding.circularProgress.setIndeterminate(false);
                // With the maximum fixed at 100, the first summary value reads as a percent; for
                // example, 37 fills the ring to 37 and shows "37%". Values outside 0 to 100 are
                // passed on unchanged.
                binding.circularProgress.setMax(100);
                binding.circularProgress.setProgress(summary.getFirst().intValue());
                binding.percentText.setText(summary.getFirst() + "%");
                TextView restView = binding.restText;

                DataSize.DataValue restValue = summary.getSecond();
                // Value and unit are joined with a space, each in its default string form.
                restView.setText("Rest: " + restValue.value + " " + restValue.dataUnit);
                TextView spentView = binding.spentText;

                DataSize.DataValue spentValue = summary.getThird();
                spentView.setText("Gast: " + spentValue.value + " " + spentValue.dataUnit);
                List userDataNew = result.getFirst();
                UserDataAdapter userDataAdapter = owner.adapter;
                if (userDataAdapter == null) {
                    // The first non-empty result creates the adapter and attaches it to the list.
                    // Later results reuse that adapter through the diff path below.
                    owner.adapter = new UserDataAdapter(owner, userDataNew);
                    binding.userDataList.setAdapter(owner.adapter);
                    return;
                }
                Intrinsics.checkNotNullParameter(userDataNew, "userDataNew");
                // newUserData is assigned before calculateDiff runs on diffCallback. userData is
                // replaced only after the diff is computed and before the updates are dispatched,
                // so the adapter already holds the new list when it is notified.
                userDataAdapter.newUserData = userDataNew;
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(userDataAdapter.diffCallback);
                userDataAdapter.userData = userDataAdapter.newUserData;
                diffResult.dispatchUpdatesTo(userDataAdapter);
                return;
            default:
                Pair<? extends DataSize, ? extends DataSize> averages = (Pair) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentStatsBinding averagesBinding = owner.binding;
                Intrinsics.checkNotNull(averagesBinding);
                // Each DataSize is converted separately, and its value and unit go into separate
                // TextViews through String.valueOf, so a null field shows as "null".
                DataSize.DataValue first = averages.getFirst().convert(null);
                DataSize.DataValue second = averages.getSecond().convert(null);
                averagesBinding.firstValue.setText(String.valueOf(first.value));
                averagesBinding.firstUnit.setText(String.valueOf(first.dataUnit));
                averagesBinding.secondValue.setText(String.valueOf(second.value));
                averagesBinding.secondUnit.setText(String.valueOf(second.dataUnit));
                return;
        }
    }
}
