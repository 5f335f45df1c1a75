/*
 * Shows one app's data usage: a header with its icon, label and plan size, and a line chart filled
 * from a view model. onCreateView builds the binding by finding four required views. onViewCreated
 * reads the app from the arguments, fills the header, styles the chart, then gives the app's uid
 * to the view model and starts loading. Results reach the fragment through an EventsObserver tied
 * to the view lifecycle, and onDestroyView drops the binding.
 */
package app.ui.usage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import activation.async.EventsObserver;

import app.common.model.DataSize;
import app.databinding.UsageDetailsBinding;
import app.purchase.App;
import app.util.AppUtils;

import billing.IconSource;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.usage.UsageAppDetailsViewModel;
import com.evsarel.paquetes.ui.views.CircleView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import helpers.UiHelper;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.Unit;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class UsageAppDetailsFragment extends HiltUsageAppDetailsFragment {
    /**
     * Resolved lazily on the first getValue, so the view model is only created when onViewCreated
     * asks for it.
     */
    @NotNull public final Lazy viewModel;
    /**
     * Injected dependency; onViewCreated throws an uninitialized-property error if it is still
     * unset when used.
     */
    @Inject public IconSource iconManager;
    public UsageAppDetailsComponent component;
    /**
     * Non-null only between onCreateView and onDestroyView; each use re-reads the field and checks
     * it is non-null.
     */
    public UsageDetailsBinding binding;
    public UiHelper uiHelper;
    public AppsAdapter adapter;

    public UsageAppDetailsFragment(){
        super();
        final Function0 ownerProducer = new Function0() {
            @Override
            public Object invoke() {
                return UsageAppDetailsFragment.this;
            }
        };

        final Function0 factoryProducer = null;

        // The view model store comes from this fragment through ownerProducer, so the view model
        // is scoped to the fragment. The null factory producer leaves the choice of factory to
        // createViewModelLazy's default.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UsageAppDetailsViewModel.class), new Function0() {
            public ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, factoryProducer);
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_usage_app_details, container, false);
        // missingId always holds the id currently being looked up, so if a lookup fails the
        // exception below names that view. For example, a layout without the chart reports
        // line_chart.
        int missingId = R.id.include;
        View include;
        LineChart chart;
        ProgressBar progressBar;
        RecyclerView recyclerView;
        if ((include = AppUtils.findDescendantView(rootView, R.id.include)) != null) {
            UsageDetailsBinding includeBinding = UsageDetailsBinding.bind(include);
            missingId = R.id.line_chart;
            if ((chart = (LineChart)AppUtils.findDescendantView(rootView, R.id.line_chart)) != null) {
                missingId = R.id.progressBar;
                if ((progressBar = (ProgressBar)AppUtils.findDescendantView(rootView, R.id.progressBar)) != null) {
                    missingId = R.id.recycler_usage;
                    if ((recyclerView = (RecyclerView)AppUtils.findDescendantView(rootView, R.id.recycler_usage)) != null) {
                        // The inflated root must be a LinearLayout, since the binding wraps it as
                        // one alongside the included header binding, the chart, the progress bar
                        // and the list.
                        UsageDetailsBinding binding = this.binding = new UsageDetailsBinding((LinearLayout)rootView, includeBinding, chart, progressBar, recyclerView);
                        Intrinsics.checkNotNull(binding);
                        LinearLayout root = binding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = this.getArguments();
        // If there are no arguments or no app parcel, the fragment is dismissed and all setup is
        // skipped.
        App app = arguments != null ? (App)arguments.getParcelable("app") : null;
        if(app == null){
            dismiss();
            return;
        }

        final Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        this.uiHelper = new UiHelper(context);
        UsageDetailsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((CircleView)((UsageDetailsBinding)binding.firstView).secondView).setVisibility(View.GONE);
        IconSource iconManager = this.iconManager;
        if (iconManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconManager");
            throw null;
        }

        // Callback for the async icon load; it reads the binding field at call time instead of
        // capturing the local, then sets the bitmap on the header image.
        final class IconCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                Bitmap it = (Bitmap)o;
                UsageDetailsBinding binding = UsageAppDetailsFragment.this.binding;
                Intrinsics.checkNotNull(binding);
                ((ImageView)((UsageDetailsBinding)binding.firstView).firstView).setImageBitmap(it);
                return Unit.INSTANCE;
            }

            IconCallback() {
                super(1);
            }
        }

        // Requests the icon by the app's package name and version code; the loaded bitmap is
        // passed to IconCallback.
        IconSource.Dll.getIconAsync$default(iconManager, app.packageName, app.versionCode, 0, new IconCallback(), 4, null);

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView)((UsageDetailsBinding)binding.firstView).thirdView).setText(app.getLabel());

        // The app must carry a plan. Its size is shown with an automatically chosen unit, so
        // 2,621,440 bytes appears as 2.5 MB.
        Intrinsics.checkNotNull(app.plan);
        DataSize dataSize = app.plan.getDataSize();
        DataSize.DataValue dataValue = dataSize.convert(null);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView)((UsageDetailsBinding)binding.firstView).fourthView).setText(dataValue.value + " " + dataValue.dataUnit);

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        LineChart chart = (LineChart)binding.secondView;
        // Only the left axis is shown. Grid lines are drawn for it but not for the x axis, x
        // labels sit at the bottom, and legend and axis text use uiHelper's text color.
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        ComponentBase legend = chart.getLegend();
        // uiHelper was assigned earlier in this method, so these checks pass here.
        if (this.uiHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
            throw null;
        }
        legend.setTextColor(this.uiHelper.getTextColor());
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        if (this.uiHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
            throw null;
        }
        xAxis.setTextColor(this.uiHelper.getTextColor());
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawGridLinesBehindData(false);
        if (this.uiHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
            throw null;
        }
        yAxis.setTextColor(this.uiHelper.getTextColor());
        // Pinning the minimum at zero keeps the chart's baseline at zero regardless of the
        // smallest value loaded.
        yAxis.setAxisMinimum(0f);
        chart.setPinchZoom(true);
        chart.setDrawMarkers(true);

        UsageAppDetailsViewModel usageViewModel = (UsageAppDetailsViewModel)this.viewModel.getValue();
        // The uid is assigned before launch so the loader coroutine, running in the view model's
        // scope, sees which app to load.
        usageViewModel.uid = app.uid;
        BuildersKt.launch(AppUtils.getViewModelScope(usageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UsageLoader(usageViewModel));
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // results are not delivered after the binding is cleared.
        usageViewModel.resultLiveData.observe(this.getViewLifecycleOwner(), new EventsObserver(this));
    }

    @Override
    public void onDestroyView() {
        // Releases the view references; later reads of binding find null until a new view is
        // created.
        this.binding = null;
        super.onDestroyView();
    }

    public static final int defaultCode = 0;
}
