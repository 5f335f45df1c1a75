/*
 * Routes LiveData emissions to UI update code for many unrelated screens, fragments, dialogs and
 * one activity through a single Observer class. Each constructor stores the owner as an Object and
 * fixes an integer kind code. onChanged switches on that code, casts the owner and the emitted
 * value back to the types that kind expects, and hands both to one static handler. Most handlers
 * follow one pattern: build the owner's adapter on the first emission and store it in the owner's
 * field, then refresh that same adapter on later emissions. They also fill charts and switch empty
 * views, loading indicators and tab strips on or off. The owner's adapter and binding fields are
 * the shared state between this class and the owners, so a handler's first run decides which
 * adapter instance all later runs update.
 */
package activation.async;

import app.resume.AddDataDialog;
import app.resume.AxisDateFormatter;
import app.dialogs.AxisSizeFormatter;
import app.resume.DataSizeMarkerView;
import app.resume.DataTypeDialog;
import app.resume.SpinnerSelectionListener;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import helpers.ActionClickListener;
import helpers.DataUtilsKt;
import helpers.DateCalendarUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.applications.Filter;
import com.evsarel.paquetes.ui.history.HistoryFragment;
import com.evsarel.paquetes.ui.history.HistoryViewModel;
import com.evsarel.paquetes.ui.packages.PackagesFragment;
import com.evsarel.paquetes.ui.resume.ResumeFragment;
import com.evsarel.paquetes.ui.setup.SetupActivity;
import com.evsarel.paquetes.ui.usage.UsageViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import app.ui.usage.AppsAdapter;
import app.ui.usage.DateAxisFormatter;
import app.ui.usage.PieChartFillCoroutine;
import app.ui.usage.SizeAxisFormatter;
import app.ui.usage.UsageAppDetailsFragment;
import app.ui.usage.UsageAppsListAdapter;
import app.ui.usage.UsageAppsUpdateCoroutine;
import app.ui.usage.UsageTypeFragment;
import app.ui.usage.UsageMarkerView;
import app.control.AppsListAdapter;
import app.control.AppsListFragment;
import app.control.AppsListUpdateCoroutine;
import app.dashboard.FirewallFragment;
import app.events.EventsAdapter;
import app.events.EventsFragment;
import app.ui.history.AxisIntegerFormatter;
import app.ui.history.HistoryAmountComparator;
import app.ui.history.HistoryDiffCallback;
import app.ui.history.HistoryHolderFragment;
import app.ui.history.HistoryListAdapter;
import app.ui.history.HistoryPagerAdapter;
import app.ui.history.LabelValueFormatter;
import app.packages.async.PackageListAdapter;
import app.packages.async.PackageListFragment;
import app.settings.tasks.SimCardFragment;
import app.common.model.AppUsage;
import app.common.model.Configuration;
import app.common.model.DataSize;
import app.purchase.Sim;
import app.purchase.UsageGeneral;
import app.purchase.UserPackage;
import app.sims.SimResult;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Observador de eventos
 */
public final class EventsObserver implements Observer<Object> {

    /**
     * Selects the handler in onChanged; the constructors only assign codes 0 to 16, and the value
     * never changes after construction.
     */
    public final int kind;
    /**
     * Kept untyped so one field can serve every owner kind; onChanged relies on kind to cast it
     * back, so the pair set by a constructor must stay consistent.
     */
    public final Object owner;

    // Constructores para cada tipo de propietario
    public EventsObserver(CreditTransferScreen owner) {
        // Kind 0 expects SimResult values; only a Success result has any effect.
        this.kind = 0;
        this.owner = owner;
    }

    public EventsObserver(AppsListFragment owner) {
        // Kind 3 expects a Pair of a Filter and a List of apps.
        this.kind = 3;
        this.owner = owner;
    }

    public EventsObserver(AddDataDialog owner) {
        this.kind = 10;
        this.owner = owner;
    }

    public EventsObserver(EventsFragment owner) {
        this.kind = 5;
        this.owner = owner;
    }

    public EventsObserver(FirewallFragment owner) {
        // Kind 4 expects an int array with at least three elements.
        this.kind = 4;
        this.owner = owner;
    }

    public EventsObserver(PackageListFragment owner) {
        this.kind = 9;
        this.owner = owner;
    }

    public EventsObserver(UsageTypeFragment owner) {
        // Kind 16 has no case of its own in onChanged and is handled by its default branch.
        this.kind = 16;
        this.owner = owner;
    }

    public EventsObserver(PackagesFragment owner) {
        this.kind = 8;
        this.owner = owner;
    }

    public EventsObserver(HistoryFragment owner) {
        this.kind = 6;
        this.owner = owner;
    }

    public EventsObserver(HistoryHolderFragment owner) {
        this.kind = 7;
        this.owner = owner;
    }

    public EventsObserver(ResumeFragment owner) {
        this.kind = 11;
        this.owner = owner;
    }

    public EventsObserver(UsageAppDetailsFragment owner) {
        this.kind = 15;
        this.owner = owner;
    }

    public EventsObserver(SimCardFragment owner) {
        this.kind = 13;
        this.owner = owner;
    }

    public EventsObserver(BankTransferScreen owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public EventsObserver(DataTypeDialog owner) {
        this.kind = 12;
        this.owner = owner;
    }

    public EventsObserver(PurchaseScreen owner) {
        this.kind = 2;
        this.owner = owner;
    }

    public EventsObserver(SetupActivity owner) {
        // Kind 14 expects a Configuration array, though its handler does not read it.
        this.kind = 14;
        this.owner = owner;
    }

    /**
     * The casts are unchecked: an emitted value whose runtime type does not match what the kind's
     * handler casts to throws ClassCastException, and a null value passes the cast but fails as
     * soon as the handler reads from it.
     */
    @Override
    public void onChanged(Object t) {//Lógica de eventos
        switch (kind) {
            case 0:
                onChangedCreditTransfer((CreditTransferScreen) owner, (SimResult) t);
                break;
            case 1:
                onChangedBankTransfer((BankTransferScreen) owner, (SimResult) t);
                break;
            case 2:
                onChangedPurchase((PurchaseScreen) owner, (SimResult) t);
                break;
            case 3:
                onChangedAppsListFragment((AppsListFragment) owner, (Pair<?, ?>) t);
                break;
            case 4:
                onChangedFirewall((FirewallFragment) owner, (int[]) t);
                break;
            case 5:
                onChangedSwipeEventsFragment((EventsFragment) owner, (List) t);
                break;
            case 6:
                onChangedHistoryFragment((HistoryFragment) owner, (List) t);
                break;
            case 7:
                onChangedHistoryHolderFragment((HistoryHolderFragment) owner, (List) t);
                break;
            case 8:
                onChangedPackagesFragment((PackagesFragment) owner, (List) t);
                break;
            case 9:
                onChangedPackageListFragment((PackageListFragment) owner, (Pair<?, ?>) t);
                break;
            case 10:
                onChangedAddDataDialog((AddDataDialog) owner, (List) t);
                break;
            case 11:
                onChangedResumeFragment((ResumeFragment) owner, (List) t);
                break;
            case 12:
                onChangedDataTypeDialog((DataTypeDialog) owner, (Pair<?, ?>) t);
                break;
            case 13:
                onChangedSimCardFragment((SimCardFragment) owner, (List) t);
                break;
            case 14:
                onChangedSetupActivity((SetupActivity) owner, (Configuration[]) t);
                break;
            case 15:
                onChangedUsageAppDetailsFragment((UsageAppDetailsFragment) owner, (Pair<?, ?>) t);
                break;

            // Any kind without an explicit case ends up here, and only the UsageTypeFragment
            // constructor produces such a code (16).
            default:
                onChangedUsageTypeFragment((UsageTypeFragment) owner, (Pair<?, ?>) t);
                break;
        }
    }

    /**
     * Expects a Pair of total bytes (any Number) and the list of per-app usage. The total feeds
     * the pie chart's center text, and the list goes to both the RecyclerView and the pie chart
     * fill.
     */
    private static void onChangedUsageTypeFragment(UsageTypeFragment owner, Pair<?, ?> it) {
        // Obtenemos los bytes y la unidad
        double total = ((Number) it.getFirst()).longValue();
        // Units use binary steps: 1.073741824E9 is 2^30, 1048576 is 2^20 and 1024 is 2^10. For
        // example, 1610612736 bytes is at least 2^30, so GB is chosen and the switch below turns
        // it into 1.5.
        DataSize.DataUnit unit;
        if (total >= 1.073741824E9) {
            unit = DataSize.DataUnit.GB;
        } else if (total >= 1048576.0) {
            unit = DataSize.DataUnit.MB;
        } else if (total >= 1024.0) {
            unit = DataSize.DataUnit.KB;
        } else {
            unit = DataSize.DataUnit.B;
        }
        // The B case has no branch, so values under 1024 stay as whole bytes. The total was read
        // through longValue, so any fraction in the emitted number is already dropped.
        switch (unit) {
            case GB:
                total = total / 1.073741824E9;
                break;
            case MB:
                total = total / 1048576.0;
                break;
            case KB:
                total = total / 1024.0;
                break;
        }
        // Rounds to two decimals: 1.23456 becomes 123.456, Math.round gives 123, and dividing by
        // 100.0 gives 1.23, shown as "1.23 GB".
        total = Math.round(total * 100) / 100.0;

        // Actualizamos los datos en el RecyclerView

        List it1 = (List) it.getSecond();
        // On the first emission the adapter is created with the usage options from the view model
        // and attached. Later emissions reuse it, and the update runs as a coroutine launched with
        // the adapter itself as the coroutine scope.
        UsageAppsListAdapter adapter = owner.adapter;
        if (adapter == null) {
            owner.adapter = new UsageAppsListAdapter(owner, it1, owner.getViewModel().usageOptions);
            ((RecyclerView) owner.binding.primaryView).setAdapter(owner.adapter);
        } else {
            BuildersKt.launch(adapter, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new UsageAppsUpdateCoroutine(adapter, it1, null));
        }

        // Actualizamos los datos en el Gráfico
        ((PieChart) owner.binding.pieChart).setCenterText(total + " " + unit);

        // The pie chart is filled in a coroutine in the view model's scope, so its work is tied to
        // the view model's lifetime rather than to the adapter's scope.
        UsageViewModel model = owner.getViewModel();
        // Bytes and the app list are read again from the same pair, so the chart gets exactly the
        // values used above for the center text and the list.
        long bytes = ((Number) it.getFirst()).longValue();
        List apps = (List) it.getSecond();
        PieChart pieChart = (PieChart) owner.binding.pieChart;
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PieChartFillCoroutine(model, bytes, apps, pieChart, null));

        // Ocultamos el indicador de carga
        ((SwipeRefreshLayout) owner.binding.secondaryView).setRefreshing(false);
    }

    private static void onChangedPackagesFragment(PackagesFragment owner,
                                                  List it) {
        // Creates the pager adapter only once and keeps it in the fragment, so later emissions
        // reuse the same instance.
        if (owner.adapter == null) {
            owner.adapter = new HistoryPagerAdapter(it, owner);
            owner.binding.pager.setAdapter(owner.adapter);
        } else {
            // The new tab list is handed over first and notifyDataSetChanged follows, so the pager
            // rebinds its pages against the updated tabs.
            owner.adapter.setTabs(it);
            RecyclerView.Adapter<?> adapter = owner.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        Context context = owner.requireContext();
        // Runs on every emission, not only the first, so the tab strip is rebuilt to match the
        // current list and pager.
        DataUtilsKt.setupTabs(
                context,
                owner.binding.tabs,
                owner.binding.pager,
                it,
                owner.getChildFragmentManager()
        );

        // The tab strip only shows when there is a choice to make: a list of 0 or 1 tabs hides it,
        // and 2 or more shows it.
        if (it.size() <= 1) {
            owner.binding.tabs.setVisibility(View.GONE);
        } else {
            owner.binding.tabs.setVisibility(View.VISIBLE);
        }
    }

    private static void onChangedHistoryFragment(HistoryFragment owner,
                                                 List it) {

        // Creamos el TabLayout y el ViewPager
        if (owner.adapter == null) {
            // Same first-time creation as the packages screen, but this constructor takes the
            // owner first and the list second.
            owner.adapter = new HistoryPagerAdapter(owner, it);
            owner.binding.pager.setAdapter(owner.adapter);
        } else {
            owner.adapter.setTabs(it);
            RecyclerView.Adapter<?> adapter = owner.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        Context context = owner.requireContext();
        DataUtilsKt.setupTabs(
                context,
                owner.binding.tabs,
                owner.binding.pager,
                it,
                owner.getChildFragmentManager()
        );

        // Hides the tabs for a single tab or none and shows them for two or more.
        if (it.size() <= 1) {
            owner.binding.tabs.setVisibility(View.GONE);
        } else {
            owner.binding.tabs.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A Success adds a PurchaseSuccessFragment to R.id.container. Because it uses add rather than
     * replace, each further Success emission stacks another one.
     */
    private static void onChangedCreditTransfer(CreditTransferScreen owner, SimResult it) {
        if (it instanceof SimResult.Success) {
            FragmentManager manager = owner.getParentFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, new PurchaseSuccessFragment());
            transaction.commit();
        }
    }

    /**
     * Like the credit transfer handler, the success screen is added to R.id.container through the
     * parent fragment manager. Other SimResult variants are ignored.
     */
    private static void onChangedBankTransfer(BankTransferScreen owner, SimResult it) {
        if (it instanceof SimResult.Success) {
            FragmentManager manager = owner.getParentFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, new PurchaseSuccessFragment());
            transaction.commit();
        }
    }

    /**
     * Unlike the two transfer handlers, this one uses the child fragment manager, so
     * R.id.container is resolved inside this screen's own view hierarchy. Results other than
     * Success do nothing.
     */
    private static void onChangedPurchase(PurchaseScreen owner, SimResult it) {
        if (it instanceof SimResult.Success) {
            FragmentManager manager = owner.getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, new PurchaseSuccessFragment());
            transaction.commit();
        }
    }

    private static void onChangedAppsListFragment(AppsListFragment owner,
                                                  Pair<?, ?> it) {

        // Actualizamos los datos en el RecyclerView
        if (owner.adapter != null) {
            // The pair carries the Filter first and the app list second, and both are compared
            // against what the adapter currently holds.
            AppsListAdapter adapter = (AppsListAdapter) owner.adapter;
            Filter appFilter = (Filter) it.getFirst();
            List appLists = (List) it.getSecond();
            // Solo se relanza la actualización si cambió el filtro o la lista
            if (appFilter != adapter.filter || !Objects.equals(appLists, adapter.list)) {
                // The filter is compared by reference, while the list is compared with
                // Objects.equals, which also treats two null lists as equal. An emission with the
                // same filter instance and an equal list launches no coroutine at all.
                BuildersKt.launch(adapter, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new AppsListUpdateCoroutine(adapter, appLists, appFilter, null));
            }
        } else {
            // On the first emission the adapter is built directly from the pair, so no update
            // coroutine is needed.
            owner.adapter = new AppsListAdapter(
                    owner,
                    owner.listMode,
                    owner.getViewModel().appsHelper,
                    (Filter) it.getFirst(),
                    (List) it.getSecond()
            );
            owner.binding.recyclerView.setAdapter(owner.adapter);
        }

        // Actualizamos los datos en el SwipeRefreshLayout
        owner.binding.swipeRefresh.setRefreshing(false);
    }


    /**
     * Shows the first three values of the array as decimal text. An array shorter than three
     * elements throws ArrayIndexOutOfBoundsException, and extra elements are ignored.
     */
    private static void onChangedFirewall(FirewallFragment owner, int[] it) {
        // Actualizamos los valores en la UI.
        owner.binding.firstValueText.setText(String.valueOf(it[0]));
        owner.binding.secondValueText.setText(String.valueOf(it[1]));
        owner.binding.thirdValueText.setText(String.valueOf(it[2]));

    }

    private static void onChangedSwipeEventsFragment(
            EventsFragment owner,
            final List it
    ) {

        // Actualizamos los datos en el RecyclerView
        if (owner.adapter == null) {
            // Created once; later emissions go through updateEvents on the same adapter.
            owner.adapter = new EventsAdapter(it, owner);
            owner.binding.recyclerView.setAdapter(owner.adapter);
        } else {
            owner.adapter.updateEvents(it);
        }

        // Mostramos el mensaje en caso de que haya mensajes almacenados o no.
        if (it.isEmpty()) {
            owner.binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.binding.emptyView.setVisibility(View.GONE);
        }

        // Ocultamos el indicador de carga
        owner.binding.progressBar.setVisibility(View.GONE);

    }

    /**
     * Updates both a RecyclerView and a bar chart from the same emitted list. The progress bar is
     * shown at the start and hidden at the end of the same call.
     */
    private static void onChangedHistoryHolderFragment(HistoryHolderFragment owner,
                                                       final List it) {

        // Mostramos el indicador de carga
        ((ProgressBar) owner.binding.progressBar).setVisibility(View.VISIBLE);

        // Actualizamos la lista de elementos.
        HistoryListAdapter listAdapter = owner.listAdapter;
        // On the first emission the list adapter is created with the list as it is; no diff is
        // needed.
        if (listAdapter == null) {
            owner.listAdapter = new HistoryListAdapter(it);
            ((RecyclerView) owner.binding.recyclerView).setAdapter(owner.listAdapter);
        } else {
            // Se calculan las diferencias antes de reemplazar la lista actual
            listAdapter.newItems = it;
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new HistoryDiffCallback(listAdapter), true);
            listAdapter.items = listAdapter.newItems;
            result.dispatchUpdatesTo(listAdapter);
        }

        // Filtramos los elementos del historial
        List<Object> elements = new ArrayList<>();
        // Only HistoryItem elements become bars; any other element type in the list stays in the
        // list adapter but is left out of the chart.
        for (Object item : it) {
            if (item instanceof HistoryViewModel.HistoryItem) {
                elements.add(item);
            }
        }

        // The order from HistoryAmountComparator decides which bar each item gets, because x
        // positions are handed out in this sorted order.
        List sorted = CollectionsKt.sortedWith(elements, new HistoryAmountComparator<>());

        // Creamos una lista de datos para añadir al gráfico.
        List<BarEntry> entries = new ArrayList<>();
        List<Pair<Integer, String>> dates = new ArrayList<>();

        // Añadimos los datos a las listas.
        int counter = 1;
        // Bars get x positions starting at 1 and rising by one: three items give bars at 1, 2 and
        // 3. Each position is paired with its month label, which lets LabelValueFormatter turn an
        // axis value back into text.
        for (Object element : sorted) {
            HistoryViewModel.HistoryItem item = (HistoryViewModel.HistoryItem) element;
            BarEntry entry = new BarEntry(counter, item.units);
            // item.timestamp is read as milliseconds since the epoch and shown as the abbreviated
            // month name in the device's default locale.
            String date = new SimpleDateFormat(
                    "MMM",
                    Locale.getDefault()
            ).format(
                    new Date(item.timestamp)
            );

            entries.add(entry);
            dates.add(new Pair<>(counter, date));
            counter++;
        }

        ((BarChart) owner.binding.barChart).getXAxis().setValueFormatter(
                new LabelValueFormatter(dates)
        );

        // Creamos el conjunto de datos de las barras
        BarDataSet dataSet1 = new BarDataSet(entries, owner.getString(R.string.month_purchased));
        // Bar values are formatted by AxisIntegerFormatter and drawn in white at size 16.
        dataSet1.setValueFormatter(new AxisIntegerFormatter());
        dataSet1.setValueTextSize(16);
        dataSet1.setValueTextColor(Color.WHITE);
        // A single accent color in a one-element list paints every bar.
        dataSet1.setColors(Arrays.asList(new Integer[]{owner.uiHelper.resolveAttr(R.attr.colorAccent)}));

        BarChart barChart = (BarChart) owner.binding.barChart;
        BarData data = new BarData(dataSet1);
        barChart.setData(data);
        // With bars spaced one x unit apart, a width of 0.65 leaves a 0.35 gap between neighbors.
        // The chart is animated vertically over 700 ms and then redrawn.
        barChart.getData().setBarWidth(0.65f);
        barChart.animateY(700);
        barChart.invalidate();
        // Visibility follows the full emitted list, not the filtered entries. The chart is made
        // INVISIBLE rather than GONE, so it keeps its layout space while the empty view shows.
        if (it.isEmpty()) {
            ((LinearLayoutCompat) owner.binding.primaryView).setVisibility(View.VISIBLE);
            ((BarChart) owner.binding.barChart).setVisibility(View.INVISIBLE);
        } else {
            ((LinearLayoutCompat) owner.binding.primaryView).setVisibility(View.GONE);
            ((BarChart) owner.binding.barChart).setVisibility(View.VISIBLE);
        }
        // Ocultamos el indicador de carga
        ((ProgressBar) owner.binding.progressBar).setVisibility(View.GONE);

    }

    private static void onChangedPackageListFragment(PackageListFragment owner,
                                                     Pair<?, ?> it) {
        // The SIM is stored on every emission, including ones with an empty package list.
        owner.sim = (Sim) it.getFirst();

        // A non-empty list shows the RecyclerView and hides the no-packages message; an empty list
        // does the reverse and leaves the adapter's old contents in place.
        if (!((Collection) it.getSecond()).isEmpty()) {

            // Ocultamos el mensaje de que no hay paquetes
            ((LinearLayoutCompat) owner.binding.primaryView).setVisibility(View.GONE);

            // Mostramos el RecyclerView
            ((RecyclerView) owner.binding.secondaryView).setVisibility(View.VISIBLE);

            // Actualizamos la lista del RecyclerView
            List packages = (List) it.getSecond();
            // The adapter is created once. Later emissions replace its packages list and call
            // notifyDataSetChanged so every row is rebound.
            if (owner.adapter == null) {
                owner.adapter = new PackageListAdapter(owner, packages);
                ((RecyclerView) owner.binding.secondaryView).setAdapter(owner.adapter);
            } else {
                owner.adapter.packages = packages;
                owner.adapter.notifyDataSetChanged();
            }
        } else {
            // Mostramos el mensaje de que no hay paquetes
            ((LinearLayoutCompat) owner.binding.primaryView).setVisibility(View.VISIBLE);

            // Ocultamos el RecyclerView
            ((RecyclerView) owner.binding.secondaryView).setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the dialog only once. The initialized flag is raised before any other work, so later
     * emissions are ignored even if setup ends with an exception or a dismiss.
     */
    private static void onChangedAddDataDialog(AddDataDialog owner,
                                               List it) {

        // Actualizamos los datos del diálogo
        if (!owner.initialized) {

            owner.initialized = true;
            List spinnerList;

            // Objects.equals against Boolean.TRUE treats a null isEdit as add mode.
            if (Objects.equals(owner.isEdit, Boolean.TRUE)) {

                // Actualizamos las etiquetas
                owner.binding.titleText.setText(
                        owner.getString(
                                R.string.edit_user_data_bytes,
                                DataUtilsKt.dataTypeLabel(owner.type, owner.requireContext())
                        )
                );
                // In edit mode the spinner is hidden, because the list holds exactly one package.
                owner.binding.spinner.setVisibility(View.GONE);

                // Buscamos el paquete del tipo de datos actual
                Object found = null;
                // Picks the first package whose type matches the dialog's type, compared with ==.
                // If no package matches, a NoSuchElementException is thrown.
                for (Object item : it) {
                    if (((UserPackage) item).type == owner.type) {
                        found = item;
                        break;
                    }
                }
                if (found == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                spinnerList = Collections.singletonList(found);
            } else {

                // Actualizamos las etiquetas
                owner.binding.titleText.setText(owner.getString(R.string.add_user_data_bytes));

                // Filtramos por estado del paquete
                List<Object> filtered = new ArrayList<>();
                // Add mode offers only packages that are not activated, or that are expired. For
                // example, an activated package that has not expired is left out.
                for (Object item : it) {
                    UserPackage userPackage = (UserPackage) item;
                    if (!userPackage.isActivated() || userPackage.isExpired()) {
                        filtered.add(item);
                    }
                }
                spinnerList = filtered;
            }

            // Si no hay paquetes, salimos y mostramos un mensaje
            if (spinnerList.isEmpty()) {
                owner.dismiss();
                Toast.makeText(
                        owner.requireContext(),
                        "No hay m\u00e1s megas que agregar",
                        Toast.LENGTH_SHORT
                ).show();
            } else {

                // Inicializamos el spinner
                List<Object> labels = new ArrayList<>();
                // Labels are built in the same order as spinnerList, so one spinner position
                // indexes both lists.
                for (Object item : spinnerList) {
                    Context context = owner.requireContext();
                    labels.add(DataUtilsKt.dataTypeLabel(((UserPackage) item).type, context));
                }

                ArrayAdapter<Object> adapter = new ArrayAdapter<>(
                        owner.requireContext(),
                        android.R.layout.simple_list_item_1,
                        labels
                );
                owner.binding.spinner.setAdapter(adapter);

                // The listener gets spinnerList so it can map a selected position back to its
                // UserPackage.
                owner.binding.spinner.setOnItemSelectedListener(new SpinnerSelectionListener(owner, spinnerList));
                owner.binding.spinner.setSelection(0);
                // The first package is applied directly, so the dialog's state matches the initial
                // selection without relying on the selection listener firing.
                owner.onPackageSelected((UserPackage) spinnerList.get(0));

                // Agregamos el listener al botón de cancelar
                owner.binding.cancelButton.setOnClickListener(new ActionClickListener(owner));

                // Agregamos el listener al botón de confirmar
                owner.binding.confirmButton.setOnClickListener(new PaymentClickListener(owner, spinnerList));

            }
        }
    }

    private static void onChangedResumeFragment(ResumeFragment owner,
                                                List it) {
        // Actualizamos los Tabs
        owner.tabs = it;
        if (owner.adapter == null) {
            owner.adapter = new HistoryPagerAdapter(owner, it);
            owner.binding.pager.setAdapter(owner.adapter);
        } else {
            owner.adapter.setTabs(it);
            RecyclerView.Adapter<?> adapter = owner.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        Context context = owner.requireContext();
        DataUtilsKt.setupTabs(
                context,
                owner.binding.tabs,
                owner.binding.pager,
                it,
                owner.getChildFragmentManager()
        );

        // Tabs are hidden for 0 or 1 entries and shown for 2 or more.
        if (it.size() <= 1) {
            owner.binding.tabs.setVisibility(View.GONE);
        } else {
            owner.binding.tabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a Pair of a list of AppUsage records and the Period used to format the x axis. The
     * whole pair, not just the list, is passed to the apps adapter.
     */
    private static void onChangedUsageAppDetailsFragment(UsageAppDetailsFragment owner,
                                                         Pair<?, ?> it) {
        // Obtenemos los datos el objeto.
        List consumptionList = (List) it.getFirst();
        DateCalendarUtils.Period period = (DateCalendarUtils.Period) it.getSecond();

        // Creamos una lista de datos para añadir al gráfico.
        List<Entry> entries = new ArrayList<>();

        // Añadimos los datos a las listas.
        for (Object element : consumptionList) {
            AppUsage item = (AppUsage) element;
            // Each point's x is the record's startTime and its y is received plus sent bytes:
            // rxBytes 300 and txBytes 200 give a y of 500.
            entries.add(new Entry(item.startTime, item.rxBytes + item.txBytes));
        }

        // Preparamos los datos del gráfico.
        LineChart chart = (LineChart) owner.binding.primaryView;
        LineDataSet dataSet = new LineDataSet(entries, "Consumo");
        dataSet.setDrawFilled(false);

        // resolveAttr may return null, and in that case the line and circles fall back to
        // Color.BLUE.
        Integer color = owner.uiHelper.resolveAttr(R.attr.colorAccent);
        Integer[] items = {color == null ? Color.BLUE : color.intValue()};
        List<Integer> colors = Arrays.asList(items);

        dataSet.setColors(colors);
        // A value text size of 0 keeps point labels off the line; values are read through the
        // marker instead.
        dataSet.setValueTextSize(0);
        dataSet.setCircleColors(colors);
        chart.setHighlightPerTapEnabled(true);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(true);
        dataSet.setLineWidth(3f);
        chart.setData(new LineData(dataSet));
        chart.animateY(700);
        chart.getAxisLeft().setValueFormatter(new SizeAxisFormatter());
        chart.getXAxis().setValueFormatter(new DateAxisFormatter(period));
        // entries and consumptionList were built one to one in the same order, so the marker can
        // match a highlighted entry to its usage record by index.
        chart.setMarker(new UsageMarkerView(entries, consumptionList, owner.requireContext()));
        chart.invalidate();

        // Created once with the whole pair. Later emissions replace its data and call
        // notifyDataSetChanged so every row is rebound.
        if (owner.adapter == null) {
            owner.adapter = new AppsAdapter(it);
            ((RecyclerView) owner.binding.recyclerView).setAdapter(owner.adapter);
        } else {
            owner.adapter.data = it;
            owner.adapter.notifyDataSetChanged();
        }

        // Mostramos el gráfico y ocultamos el indicador de carga.
        ((ProgressBar) owner.binding.progressBar).setVisibility(View.GONE);
        ((LineChart) owner.binding.primaryView).setVisibility(View.VISIBLE);

    }

    private static void onChangedSimCardFragment(SimCardFragment owner, List it) {
        // Actualizamos las SIMs instaladas.
        owner.installedSims = it;

        // The SIM picker only shows when there are at least two SIMs to choose from.
        if (it.size() > 1) {
            owner.binding.simsLayout.setVisibility(View.VISIBLE);
        } else {
            owner.binding.simsLayout.setVisibility(View.GONE);
        }

        // Actualizamos el spinner de SIMs.
        List<Object> newSims = new ArrayList<>();
        // Display names follow the order of the emitted list, so a spinner position is also an
        // index into installedSims.
        for (Object item : it) {
            newSims.add(((Sim) item).getDisplayName());
        }

        // Se intenta mantener seleccionada la SIM pendiente, si existe
        int selected;
        // A pending SIM id takes priority: if a SIM with that id is in the new list, its index is
        // selected. Otherwise the spinner's current position is kept, which is -1 when nothing is
        // selected.
        if (owner.currentSimId != null) {
            Sim found = null;
            for (Object item : it) {
                if (Objects.equals(((Sim) item).simId, owner.currentSimId)) {
                    found = (Sim) item;
                    break;
                }
            }
            if (found != null) {
                selected = it.indexOf(found);
            } else {
                selected = owner.binding.simsSpinner.getSelectedItemPosition();
            }
        } else {
            selected = owner.binding.simsSpinner.getSelectedItemPosition();
        }
        // The pending id is cleared after one use, so later emissions keep whatever the user has
        // selected.
        owner.currentSimId = null;

        owner.binding.simsSpinner.setAdapter(new ArrayAdapter<>(
                owner.requireContext(),
                android.R.layout.simple_list_item_1,
                newSims
        ));

        // Only positions valid for the new list are applied. For example, a previous position of 2
        // with only two SIMs now fails the check, and the spinner keeps the position it chose for
        // the new adapter.
        if (selected >= 0 && selected <= newSims.size() - 1) {
            owner.binding.simsSpinner.setSelection(selected);
        }

        // Actualizamos el item seleccionado
        List<Sim> installedSims = owner.installedSims;
        // The network comes from the spinner's position after the new adapter is set. An empty SIM
        // list leaves no valid position for this lookup.
        owner.setNetwork(installedSims.get(owner.binding.simsSpinner.getSelectedItemPosition()).network);
    }

    /**
     * Expects a Pair of a UsageGeneral list and a Period. It draws the same kind of line chart as
     * the app details screen, but uses different axis formatters and a different marker.
     */
    private static void onChangedDataTypeDialog(DataTypeDialog owner, Pair<?, ?> it) {

        // Obtenemos los datos el objeto.
        if (!((Collection) it.getFirst()).isEmpty()) {
            List consumptionList = (List) it.getFirst();
            DateCalendarUtils.Period period = (DateCalendarUtils.Period) it.getSecond();

            // Creamos una lista de datos para añadir al gráfico.
            List<Entry> entries = new ArrayList<>();

            // Añadimos los datos a las listas.
            for (Object element : consumptionList) {
                UsageGeneral item = (UsageGeneral) element;
                // Each point's x is the record's date and its y is its byte count.
                entries.add(new Entry(item.date, item.bytes));
            }

            // Preparamos los datos del gráfico.
            LineChart chart = owner.binding.lineChart;
            LineDataSet dataSet = new LineDataSet(entries, "Consumo");
            dataSet.setDrawFilled(false);

            // Falls back to Color.BLUE when no accent color is resolved.
            Integer color = owner.uiHelper.resolveAttr(R.attr.colorAccent);
            Integer[] items = {color == null ? Color.BLUE : color.intValue()};
            List<Integer> colors = Arrays.asList(items);

            dataSet.setColors(colors);
            dataSet.setValueTextSize(0);
            dataSet.setCircleColors(colors);
            chart.setHighlightPerTapEnabled(true);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(true);
            dataSet.setLineWidth(3f);
            chart.setData(new LineData(dataSet));
            chart.animateY(700);
            chart.getAxisLeft().setValueFormatter(new AxisSizeFormatter());
            chart.getXAxis().setValueFormatter(new AxisDateFormatter(period));
            chart.setMarker(new DataSizeMarkerView(entries, consumptionList, owner.requireContext()));
            chart.invalidate();

            // Mostramos el gráfico y ocultamos el indicador de carga.
            owner.binding.progressBar.setVisibility(View.GONE);
            owner.binding.emptyView.setVisibility(View.GONE);
            owner.binding.lineChart.setVisibility(View.VISIBLE);
        } else {
            // Ocultamos el gráfico y el indicador de carga, y mostramos el mensaje vacío.
            owner.binding.progressBar.setVisibility(View.GONE);
            // With no data the chart is made INVISIBLE rather than GONE, so it keeps its space
            // while the empty view shows; the progress bar is hidden in both branches.
            owner.binding.emptyView.setVisibility(View.VISIBLE);
            owner.binding.lineChart.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The emitted array is not read, so every emission, whatever its content, advances the setup
     * to the next step.
     */
    private static void onChangedSetupActivity(SetupActivity owner, Configuration[] it) {
        owner.navigateToNextStep();
    }

}
