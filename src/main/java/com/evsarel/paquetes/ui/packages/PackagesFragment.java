/*
 * Builds the packages screen: a pager layout whose toolbar becomes the activity's action bar, plus
 * a menu action that starts a QR scan. onCreate registers the scan launcher and enables the
 * options menu. onCreateView binds the layout. onViewCreated observes the installed-SIM flow.
 * Choosing the scan item launches a zxing capture intent. The scanned text, or null if the scan
 * fails, goes to ScanResultCallback. PackagesFragmentProvider and PackagesStoreProvider scope the
 * PackagesViewModel to this fragment.
 */
package com.evsarel.paquetes.ui.packages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.evsarel.paquetes.R;

import billing.SubscriptionSource;

import databinding.PagerLayoutBinding;

import app.ui.history.HistoryPagerAdapter;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;

import activation.async.EventsObserver;

import app.packages.async.HiltInjectableSupportFragment;

import scanner.ScanResultCallback;

import app.util.AppUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class PackagesFragment extends HiltInjectableSupportFragment {
    /** Injected by the fragment component. */
    public dagger.Lazy<managers.LicenseRepository> licenseRepository;
    public static final int DEFAULT_TAB = 0;
    /**
     * This is assigned in onCreate. onOptionsItemSelected needs it, so the launcher has to be
     * registered before the menu can be used.
     */
    public ActivityResultLauncher<Unit> scannerLauncher;
    public HistoryPagerAdapter adapter;
    public PagerLayoutBinding binding;
    /**
     * The view model is created on the first getValue(). The provider chain resolves to this
     * fragment's own ViewModelStore.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PackagesViewModel.class), new PackagesStoreProvider(new PackagesFragmentProvider(this)), null);

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout comes from the fragment's getLayoutInflater() rather than the inflater
        // argument, which is only null-checked.
        View view = getLayoutInflater().inflate(R.layout.fragment_packages, container, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // missing view.
        int missingId = R.id.pager;
        // The lookups run in order: pager, tabs, toolbar. The first missing view goes to the throw
        // below, with missingId still naming it.
        ViewPager2 pager = (ViewPager2) AppUtils.findDescendantView(view, R.id.pager);
        if (pager != null) {
            missingId = R.id.tabs;
            TabLayout tabLayout = (TabLayout) AppUtils.findDescendantView(view, R.id.tabs);
            if (tabLayout != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) AppUtils.findDescendantView(view, R.id.toolbar);
                if (toolbar != null) {
                    this.binding = new PagerLayoutBinding((CoordinatorLayout) view, pager, tabLayout, toolbar, 1);
                    // The host activity has to be an AppCompatActivity, or this cast throws
                    // ClassCastException.
                    AppCompatActivity activity = (AppCompatActivity) requireActivity();
                    PagerLayoutBinding pagerLayoutBinding = this.binding;
                    Intrinsics.checkNotNull(pagerLayoutBinding);
                    // With the toolbar as the support action bar, the menu inflated in
                    // onCreateOptionsMenu appears on it.
                    activity.setSupportActionBar(pagerLayoutBinding.toolbar);
                    CoordinatorLayout root = pagerLayoutBinding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the scan action is handled here; every other item goes to the superclass.
        if (item.getItemId() != R.id.action_scan_qr) {
            return super.onOptionsItemSelected(item);
        }
        ActivityResultLauncher<Unit> launcher = this.scannerLauncher;
        // If onCreate has not registered the launcher, this throws
        // UninitializedPropertyAccessException under the name "scannerActivity".
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scannerActivity");
            throw null;
        }
        // The input is Unit because createIntent needs no data from the caller. The null options
        // mean no launch options are applied.
        launcher.launch(Unit.INSTANCE, null);
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FlowLiveDataConversions.asLiveData(((PackagesViewModel) this.viewModel.getValue()).repository.flowInstalledSims(false), Dispatchers.getIO())
                .observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
        // The contract turns Unit into a zxing scan intent, and its result into the scanned text
        // or null. Registration happens in onCreate, because activity-result launchers must be
        // registered while the fragment is being created.
        ActivityResultLauncher<Unit> launcher = registerForActivityResult(new ActivityResultContract<Unit, String>() {
            @Override
            public Intent createIntent(Context context, Unit unit) {
                Intrinsics.checkNotNullParameter(context, "context");
                // The integrator holds only the prompt extra and gives the capture activity class;
                // the intent itself is built by hand below.
                IntentIntegrator integrator = new IntentIntegrator(PackagesFragment.this.requireActivity());
                List<String> formats = Arrays.asList(new String[]{"QR_CODE"});
                String prompt = PackagesFragment.this.getString(R.string.qr_prompt);
                // The prompt extra is added only when the string resource resolves to a non-null
                // value.
                if (prompt != null) {
                    integrator.addExtra("PROMPT_MESSAGE", prompt);
                }
                Activity activity = PackagesFragment.this.requireActivity();
                Class captureActivity = integrator.getCaptureActivity();
                // This is an explicit intent to the integrator's capture activity, carrying the
                // zxing SCAN action.
                Intent intent = new Intent(activity, captureActivity);
                intent.setAction("com.google.zxing.client.android.SCAN");
                // With the single format, the extra is "QR_CODE". A list of "QR_CODE" and "EAN_13"
                // would give "QR_CODE,EAN_13", since commas go only between entries.
                if (formats != null) {
                    // Formats are passed as one comma-separated extra
                    StringBuilder builder = new StringBuilder();
                    for (String format : formats) {
                        if (builder.length() > 0) {
                            builder.append(',');
                        }
                        builder.append(format);
                    }
                    intent.putExtra("SCAN_FORMATS", builder.toString());
                }
                // CLEAR_TOP reuses an existing capture activity above this one instead of stacking
                // another. CLEAR_WHEN_TASK_RESET removes it when the task is reset from the
                // launcher.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Each extra held by the integrator, such as PROMPT_MESSAGE, is copied with the
                // putExtra overload for its runtime type.
                for (Map.Entry<String, ?> entry : integrator.getMoreExtras().entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else if (value instanceof Double) {
                        intent.putExtra(key, (Double) value);
                    } else if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                    } else if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                    } else if (value instanceof int[]) {
                        intent.putExtra(key, (int[]) value);
                    } else if (value instanceof long[]) {
                        intent.putExtra(key, (long[]) value);
                    } else if (value instanceof boolean[]) {
                        intent.putExtra(key, (boolean[]) value);
                    } else if (value instanceof double[]) {
                        intent.putExtra(key, (double[]) value);
                    } else if (value instanceof float[]) {
                        intent.putExtra(key, (float[]) value);
                    } else if (value instanceof String[]) {
                        intent.putExtra(key, (String[]) value);
                    } else {
                        // Any other type is stored as its toString() text. A null value would
                        // throw here.
                        intent.putExtra(key, value.toString());
                    }
                }
                return intent;
            }

            @Override
            public String parseResult(int resultCode, Intent intent) {
                Collection<String> codeTypes = IntentIntegrator.ALL_CODE_TYPES;
                String scanResult;
                // The scan extras are read only for RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    String contents = intent.getStringExtra("SCAN_RESULT");
                    String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
                    byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
                    int orientationExtra = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                    Integer orientation = orientationExtra == Integer.MIN_VALUE ? null : Integer.valueOf(orientationExtra);
                    String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                    String imagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                    // Only the SCAN_RESULT text is returned. The other extras read above do not
                    // reach the callback.
                    scanResult = contents;
                } else {
                    // A cancelled or failed scan gives no contents.
                    scanResult = null;
                }
                // The returned text, or null for a cancelled or failed scan, is passed to the
                // ScanResultCallback registered with this contract.
                return scanResult;
            }
        }, new ScanResultCallback(this));
        // The launcher is kept so onOptionsItemSelected can start the scan.
        this.scannerLauncher = launcher;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflating before calling super puts this fragment's items into the menu the host
        // provides.
        inflater.inflate(R.menu.packages_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Clearing the binding stops the fragment from holding views the system has already
        // destroyed.
        this.binding = null;
        super.onDestroyView();
    }
}
