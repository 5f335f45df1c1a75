/*
 * Abstract base for the fragment component. It collects the injector interfaces of the app's
 * fragments, sheets and dialogs together with Hilt's fragment component type and its view-model
 * factory entry point. Because it has no body, every inject method is left to a concrete subclass,
 * which must implement all of them before it can be instantiated.
 */
package app.di;

import activation.async.ApplicationStatusInjector;
import activation.async.CreditTransferInjector;
import activation.async.BankTransferInjector;
import activation.async.PurchaseFragmentInjector;

import app.control.ApplicationsFragmentInjector;
import app.control.AppsListFragmentInjector;
import app.dashboard.DashboardFragmentInjector;
import app.dashboard.FirewallFragmentInjector;
import app.events.EventsFragmentInjector;
import app.packages.async.FragmentInjector;
import app.packages.async.PackagesFragmentComponent;
import app.permissions.SinglePermissionInjector;
import app.permissions.StartAccessibilityInjector;
import app.resume.ResumeFragmentInjector;
import app.resume.StatsFragmentInjector;
import app.resume.AddDataDialogInjector;
import app.resume.DataTypeDialogInjector;
import app.settings.tasks.SettingsFragmentInjector;
import app.settings.tasks.TasksFragmentInjector;
import app.ui.history.HistoryFragmentInjector;
import app.ui.history.HistoryHolderInjector;
import app.ui.usage.UsageTypeFragmentInjector;
import app.ui.usage.UsageFragmentInjector;
import app.ui.usage.UsageSheetInjector;

import com.evsarel.paquetes.ui.settings.AboutFragmentInjector;
import com.evsarel.paquetes.ui.settings.SettingsScreenInjector;

import update.UpdateFragmentInjector;

/**
 * The history fragment's Hilt base casts the fragment component to its injector type, so removing
 * an interface from this list makes such a cast throw ClassCastException. Adding an interface
 * requires its inject method on the concrete component.
 */
public abstract class FragmentComponentBase implements ApplicationStatusInjector, BankTransferInjector, CreditTransferInjector, PurchaseFragmentInjector, ApplicationsFragmentInjector, AppsListFragmentInjector, DashboardFragmentInjector, FirewallFragmentInjector, EventsFragmentInjector, HistoryFragmentInjector, HistoryHolderInjector, PackagesFragmentComponent, FragmentInjector, SinglePermissionInjector, StartAccessibilityInjector, AddDataDialogInjector, ResumeFragmentInjector, StatsFragmentInjector, DataTypeDialogInjector, TasksFragmentInjector, AboutFragmentInjector, SettingsScreenInjector, SettingsFragmentInjector, UpdateFragmentInjector, UsageFragmentInjector, UsageSheetInjector, UsageTypeFragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
