/*
 * Bridges two framework callbacks to AppsListFragment: a pull-to-refresh gesture and the result of
 * the app control activity. A returned app is recorded in the shared view model and redrawn in the
 * adapter, and a refresh that the view model does not start turns the spinner off.
 */
package app.control;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.purchase.App;

import app.databinding.FragmentApplicationsPlaceholderBinding;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AppsListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

    public final AppsListFragment fragment;

    public AppsListener(AppsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object app) {
        AppsListFragment fragment = this.fragment;
        App result = (App) app;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // receives the updated app (or null) from the control activity
        if (result != null) {
            // The view model is updated before the adapter, and the adapter is updated only when
            // it has been created.
            fragment.updateApp(result);
            AppsListAdapterBase adapter = fragment.adapter;

            if (adapter != null) {
                adapter.updateItem(result);
            }
        }
    }

    @Override
    public final void onRefresh() {
        AppsListFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // When refresh() returns false nothing will end the spinner later, so it is turned off
        // here at once.
        if (!fragment.getViewModel().refresh()) {
            FragmentApplicationsPlaceholderBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.swipeRefresh.setRefreshing(false);
        }
    }
}
