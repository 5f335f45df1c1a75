/*
 * Shows one SIM's purchased-package history in a bar chart. onCreate reads the SIM id from the
 * "sim_id" argument, onCreateView inflates the layout into a binding, and onViewCreated styles the
 * chart. onViewCreated then wraps the repository's package flow, the view model and the SIM id in
 * a SimHistoryFlow, which becomes LiveData on the IO dispatcher and feeds an EventsObserver for
 * this fragment.
 */
package app.ui.history;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.fragment.app.FragmentViewModelLazyKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.history.HistoryViewModel;

import activation.async.EventsObserver;

import app.databinding.UsageDetailsBinding;
import app.purchase.PurchasedPackage;
import app.repository.PurchasedPackageRepository;

import helpers.UiHelper;

import java.util.List;

import managers.HistoryRepository;

public final class HistoryHolderFragment extends HiltHistoryHolderFragment {

	public static final int defaultPosition;
	/**
	 * Set in onCreate from the arguments, and onViewCreated throws
	 * UninitializedPropertyAccessException if the fragment was created without arguments.
	 */
	public String simId;
	public HistoryListAdapter listAdapter;
	/**
	 * Non-null only from onCreateView until onDestroyView.
	 */
	public UsageDetailsBinding binding;
	public UiHelper uiHelper;
	/**
	 * HistoryViewModel created on first access and scoped to this fragment's own store.
	 */
	public final Lazy viewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// The view is inflated with attachToRoot false so the container attaches it. The inflater
		// parameter is only null-checked, and the fragment's own inflater is used instead.
		View view = getLayoutInflater().inflate(R.layout.fragment_history_holder, container, false);
		// Id of the view being looked up, reported if it is missing.
		int missingId = R.id.bar_chart;
		// missingId is set before each lookup, so the exception names the first absent view; for
		// example, a layout with bar_chart but no lin_no_data reports lin_no_data.
		BarChart chart = (BarChart) ViewBindings.findChildViewById(view, R.id.bar_chart);
		if (chart != null) {
			missingId = R.id.lin_no_data;
			LinearLayoutCompat linNoData = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.lin_no_data);
			if (linNoData != null) {
				missingId = R.id.progress_bar;
				ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
				if (progressBar != null) {
					missingId = R.id.recycler;
					RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
					if (recycler != null) {
						ConstraintLayout root = (ConstraintLayout) view;
						UsageDetailsBinding binding = this.binding = new UsageDetailsBinding(root, chart, linNoData, progressBar, recycler);
						Intrinsics.checkNotNull(binding);
						Intrinsics.checkNotNullExpressionValue(root, "binding.root");
						return root;
					}
				}
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		this.uiHelper = new UiHelper(context);
		UsageDetailsBinding binding = this.binding;
		Intrinsics.checkNotNull(binding);
		BarChart chart = (BarChart) binding.chart;
		ChartAnimator chartAnimator = chart.getAnimator();
		ViewPortHandler viewPortHandler = chart.getViewPortHandler();
		// Replaces the chart's default bar renderer with one that shares the chart's animator and
		// viewport handler.
		HistoryChartRenderer chartRenderer = new HistoryChartRenderer(chart, chartAnimator, viewPortHandler);
		chart.setRenderer(chartRenderer);
		Description description = chart.getDescription();
		description.setEnabled(false);
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);
		// Value labels sit inside the bar tops rather than above them.
		chart.setDrawValueAboveBar(false);
		Legend legend = chart.getLegend();
		UiHelper helper = this.uiHelper;
		if (helper == null) {
			Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
			throw null;
		}

		legend.setTextColor(helper.getTextColor());
		XAxis xAxis = chart.getXAxis();
		xAxis.setDrawGridLines(false);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGranularity(1.0F);
		xAxis.setEnabled(true);
		helper = this.uiHelper;
		if (helper == null) {
			Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
			throw null;
		}

		xAxis.setTextColor(helper.getTextColor());
		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setDrawGridLines(true);
		leftAxis.setGranularity(1.0F);
		// Left-axis labels are whole numbers starting at zero, because granularity 1 keeps steps
		// at least one apart and IntegerValueFormatter shows 3.0 as "3".
		leftAxis.setValueFormatter(new IntegerValueFormatter());
		helper = this.uiHelper;
		if (helper == null) {
			Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
			throw null;
		}

		leftAxis.setTextColor(helper.getTextColor());
		leftAxis.setAxisMinimum(0.0F);
		HistoryViewModel viewModel = (HistoryViewModel) this.viewModel.getValue();
		String simId = this.simId;
		if (simId == null) {
			Intrinsics.throwUninitializedPropertyAccessException("simId");
			throw null;
		}

		Intrinsics.checkNotNullParameter(simId, "simId");
		// The casts on the view model's history field and its repository throw ClassCastException
		// if either has another type.
		Flow<List<PurchasedPackage>> packages = ((PurchasedPackageRepository) ((HistoryRepository) viewModel.history).repository).getAll();
		// Observed with the view lifecycle owner, so the observer is removed when the view is
		// destroyed rather than when the fragment is.
		FlowLiveDataConversions.asLiveData(new SimHistoryFlow(packages, viewModel, simId), Dispatchers.getIO()).observe(getViewLifecycleOwner(), new EventsObserver(this));
	}

	@Override
	public void onDestroyView() {
		// Clearing the binding releases the views while the fragment instance may live on, for
		// example on the back stack.
		this.binding = null;
		super.onDestroyView();
	}

	public HistoryHolderFragment() {
		FragmentProducer producer = new FragmentProducer(this);
		// Passing null as the factory producer makes the lazy use the fragment's default
		// view-model factory.
		this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new ViewModelStoreProducer(producer), null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle;
		// If arguments are present but have no "sim_id", this throws IllegalArgumentException here
		// rather than later.
		if ((bundle = this.getArguments()) != null) {
			String simId = bundle.getString("sim_id");
			if (simId == null) {
				throw new IllegalArgumentException();
			}

			this.simId = simId;
		}

	}

	static {
		defaultPosition = 0;
	}
}
