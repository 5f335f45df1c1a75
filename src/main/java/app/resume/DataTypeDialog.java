/*
 * Shows a bottom sheet whose line chart is styled when the view is created and then filled by what
 * the view model's items flow delivers. onViewCreated first sets up the chart. It then registers
 * an observer on the flow for the view's lifetime, and only after that asks the view model to load
 * usage for the given SIM and the optional bag type. The binding exists only between onCreateView
 * and onDestroyView.
 */
package app.resume;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.evsarel.paquetes.repositories.models.BytesBag;
import com.evsarel.paquetes.ui.resume.UsageGeneralViewModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import activation.async.EventsObserver;
import app.databinding.DialogDataTypeBinding;
import app.ui.history.FragmentProducer;
import app.ui.history.ViewModelStoreProducer;
import helpers.UiHelper;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Bottom sheet with the usage chart of one SIM: of one bag when "data_type" is given, of all its
 * bags otherwise. Arguments: "sim_id" and "data_type".
 */
public final class DataTypeDialog extends HiltDataTypeDialog {
    /**
     * Null outside the view's life. onViewCreated dereferences it, so it relies on onCreateView
     * having run first.
     */
    public DialogDataTypeBinding binding;
    public UiHelper uiHelper;
    /**
     * Built on the first getValue call in onViewCreated. No factory is given, so
     * HiltDataTypeDialog's default factory creates it.
     */
    public final Lazy<UsageGeneralViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(UsageGeneralViewModel.class), new ViewModelStoreProducer(new FragmentProducer(this)), null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogDataTypeBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than at construction because requireContext needs an attached
        // fragment.
        uiHelper = new UiHelper(requireContext());
        LineChart chart = binding.lineChart;
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setTextColor(uiHelper.getTextColor());
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(uiHelper.getTextColor());
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(uiHelper.getTextColor());
        // Pins the Y axis at zero, so a narrow range of high values isn't stretched across the
        // whole chart height.
        yAxis.setAxisMinimum(0f);
        chart.setDrawMarkers(true);

        Bundle arguments = requireArguments();
        String dataType = arguments.getString("data_type");
        UsageGeneralViewModel model = viewModel.getValue();
        model.getItemsFlow().observe(getViewLifecycleOwner(), new EventsObserver(this));
        // A missing data_type passes null. A name that is not a BagType constant makes valueOf
        // throw IllegalArgumentException.
        model.load(requireContext(), arguments.getString("sim_id"), dataType == null ? null : BytesBag.BagType.valueOf(dataType));
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
