/*
 * Wires the app's object graph by hand in Dagger/Hilt form. An application-level component builds
 * repositories, managers and helpers from one application Context and injects them into the
 * application, its broadcast receivers, services, activities, fragments and view models. Most
 * create methods build a new object on every call. AppRepository, PackageMonitor, the kernel,
 * TrafficTracker and TrafficRegistration are each stored once in a volatile holder under
 * double-checked locking, and the Room database is shared through a static field on DbContext.
 * Nested service, retained, view model, activity and fragment components keep a reference back to
 * this component and call its create methods, so every scope shares those single instances.
 * Integer-keyed switching providers delay construction until get() is called.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.evsarel.paquetes.DatwallApplication;
import com.evsarel.paquetes.data.DbContext;
import com.evsarel.paquetes.receivers.DownloadClickedReceiver;
import com.evsarel.paquetes.receivers.DownloadFileReceiver;
import com.evsarel.paquetes.receivers.PackageMonitorReceiver;
import com.evsarel.paquetes.receivers.SmsReceiver;
import com.evsarel.paquetes.services.BubbleFloatingService;
import com.evsarel.paquetes.services.DatwallService;
import com.evsarel.paquetes.services.FirewallService;
import com.evsarel.paquetes.ui.FragmentContainerActivity;
import com.evsarel.paquetes.ui.MainActivity;
import com.evsarel.paquetes.ui.SplashActivity;
import com.evsarel.paquetes.ui.activation.ApplicationStatusViewModel;
import com.evsarel.paquetes.ui.activation.PurchaseViewModel;
import com.evsarel.paquetes.ui.applications.AppControlActivity;
import com.evsarel.paquetes.ui.applications.ApplicationsFragment;
import com.evsarel.paquetes.ui.applications.ApplicationsViewModel;
import com.evsarel.paquetes.ui.dashboard.DashboardControlActivity;
import com.evsarel.paquetes.ui.dashboard.DashboardFragment;
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel;
import com.evsarel.paquetes.ui.exceptions.ExceptionsActivity;
import com.evsarel.paquetes.ui.history.HistoryFragment;
import com.evsarel.paquetes.ui.history.HistoryViewModel;
import com.evsarel.paquetes.ui.packages.PackagesFragment;
import com.evsarel.paquetes.ui.packages.PackagesViewModel;
import com.evsarel.paquetes.ui.permissions.PermissionsActivity;
import com.evsarel.paquetes.ui.permissions.PermissionsViewModel;
import com.evsarel.paquetes.ui.permissions.SinglePermissionViewModel;
import com.evsarel.paquetes.ui.permissions.StartAccessibilityServiceViewModel;
import com.evsarel.paquetes.ui.resume.EditUserDataBytesViewModel;
import com.evsarel.paquetes.ui.resume.ResumeFragment;
import com.evsarel.paquetes.ui.resume.ResumeViewModel;
import com.evsarel.paquetes.ui.resume.UsageGeneralViewModel;
import com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel;
import com.evsarel.paquetes.ui.settings.SettingsActivity;
import com.evsarel.paquetes.ui.settings.SettingsViewModel;
import com.evsarel.paquetes.ui.settings.SimsConfigurationViewModel;
import com.evsarel.paquetes.ui.setup.SetupActivity;
import com.evsarel.paquetes.ui.setup.SetupViewModel;
import com.evsarel.paquetes.ui.update.UpdateViewModel;
import com.evsarel.paquetes.ui.usage.UsageAppDetailsViewModel;
import com.evsarel.paquetes.ui.usage.UsageFragment;
import com.evsarel.paquetes.ui.usage.UsageViewModel;

import activation.async.ApplicationStatusFragment;
import activation.async.BankTransferFragment;
import activation.async.CreditTransferFragment;
import activation.async.PurchaseFragment;
import app.config.LicenseConfig;
import app.control.AppsListFragment;
import app.dao.AppDao;
import app.dao.DataPackageDao;
import app.dao.PurchasedPackageDao;
import app.dao.SimDao;
import app.dao.TrafficDao;
import app.dao.UsageDao;
import app.dao.UserDataBytesDao;
import app.dashboard.FirewallFragment;
import app.di.module.ModuleInstance;
import app.events.EventsFragment;
import app.init.AppInitializer;
import app.interceptor.HeaderInterceptor;
import app.kernel.KernelHolder;
import app.network.LicenseClient;
import app.network.api.LicenseApi;
import app.packages.async.PackageListFragment;
import app.permissions.SinglePermissionFragment;
import app.permissions.StartAccessibilityFragment;
import app.repository.AppRepository;
import app.repository.DataPackageRepository;
import app.repository.PurchasedPackageRepository;
import app.repository.SimRepository;
import app.repository.TrafficRepository;
import app.repository.UsageGeneralRepository;
import app.repository.UserDataBytesRepository;
import app.resume.AddDataDialog;
import app.resume.DataTypeDialog;
import app.resume.StatsFragment;
import app.settings.tasks.SettingsTaskFragment;
import app.settings.tasks.SimCardFragment;
import app.sims.SimManager;
import app.traffic.KernelWrapper;
import app.traffic.NetworkInfoHelper;
import app.traffic.PackageMonitor;
import app.traffic.TrafficRegistration;
import app.traffic.TrafficTracker;
import app.ui.history.HistoryHolderFragment;
import app.ui.usage.UsageAppDetailsFragment;
import app.ui.usage.UsageTypeFragment;
import update.UpdateFragment;
import helpers.BubbleServiceHelper;
import helpers.DateCalendarUtils;
import helpers.FileShareHelper;
import helpers.FirewallHelper;
import helpers.LegacyConfigurationHelper;
import helpers.NetworkTypeHelper;
import helpers.NotificationHelper;
import helpers.SimInfoHelper;
import helpers.SimsHelper;
import helpers.SmsInboxReaderHelper;
import helpers.UssdHelper;
import managers.HistoryRepository;
import managers.IconManager;
import managers.LicenseRepository;
import managers.NetworkUsageManager;
import managers.NetworkUsageManagerDefault;
import managers.NetworkUsageManagerLegacy;
import managers.PackageSetupManager;
import managers.PackageStore;
import managers.PermissionManager;
import managers.StatisticsManager;
import managers.SynchronizationManager;
import managers.UpdateChecker;
import managers.UserDataBytesManager;

import accessibility.AccessibilityStatus;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evsarel.paquetes.DatwallKernel;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppComponent extends SingletonReceiverComponentBase {
  /**
   * Provider fields start null and are filled on first use with a SwitchingProvider. The five
   * worker providers use ids 0 to 4, which SwitchingProvider.get() turns into the matching worker
   * factories; injectDatwallApplication fills and reads them.
   */
  public volatile Provider<Object> activationWorkerProvider;

  public volatile Provider<Object> dbSynchronizationWorkerProvider;

  public volatile Provider<Object> synchronizationWorkerProvider;

  public volatile Provider<Object> trafficDbOptimizerProvider;

  public volatile Provider<Object> updateApplicationStatusWorkerProvider;

  /**
   * Ids 5 and 6 back the Lazy handles passed to the kernel, so KernelHolder and KernelWrapper are
   * built only when the kernel first asks for them.
   */
  public volatile Provider<KernelHolder> kernelHolderProvider;

  public volatile Provider<KernelWrapper> kernelWrapperProvider;

  /**
   * Id 7; each get() builds a brand-new LicenseRepository, so any sharing comes only from the
   * DoubleCheck.lazy wrapper a caller puts around this provider.
   */
  public volatile Provider<LicenseRepository> licenseRepositoryProvider;

  /**
   * Ids 8 and 9; createNetworkUsageManager fills both fields but takes a value from only one of
   * them, chosen by API level.
   */
  public volatile Provider<NetworkUsageManagerDefault> networkUsageManagerDefaultProvider;

  public volatile Provider<NetworkUsageManagerLegacy> networkUsageManagerLegacyProvider;

  /**
   * Id 10; resolves to the single PackageMonitor through createPackageMonitor, and feeds the Lazy
   * handed to TrafficTracker.
   */
  public volatile Provider<PackageMonitor> packageMonitorProvider;

  /**
   * Handed to every nested component and SwitchingProvider so they call back into this component
   * and share its single instances rather than building their own.
   */
  public final AppComponent componentSelf = this;

  /** The name the worker factories use for this component. */
  public final AppComponent component = this;

  // Single instances; each holds a sentinel until it is first created
  public volatile Object appRepositoryHolder = new MemoizedSentinel();

  /**
   * Holds the PackageMonitor once createPackageMonitor has built it; until then it is a
   * MemoizedSentinel, and that sentinel's monitor is the lock the first builders contend on.
   */
  public volatile Object packageMonitorHolder = new MemoizedSentinel();

  /**
   * Holds the kernel object after createKernel's first call; the application, KernelHolder and
   * KernelWrapper all end up reading this one instance.
   */
  public volatile Object kernelInstanceHolder = new MemoizedSentinel();

  /**
   * Holds the TrafficTracker built by createTrafficTracker; services and TrafficRegistration
   * receive this same instance.
   */
  public volatile Object trafficTrackerHolder = new MemoizedSentinel();

  /**
   * Holds the TrafficRegistration, which is filled by ServiceComponentImpl.injectDatwallService
   * rather than by a method of this class.
   */
  public volatile Object trafficRegistrationHolder = new MemoizedSentinel();

  /**
   * Source of every Context and Application this component and its nested components hand out;
   * they all read it through the ApplicationContextModule factories.
   */
  public final ApplicationContextModule applicationContextModule;

  public final ModuleInstance apiModule;

  public final ModuleInstance platformModule;

  /**
   * Only stores the modules; nothing is built until a create or inject method runs, so
   * constructing the component does no I/O.
   */
  public AppComponent(ApplicationContextModule applicationContextModuleParam,
      ModuleInstance platformModuleParam, ModuleInstance apiModuleParam,
      DependencyHolder dependencyHolderParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.apiModule = apiModuleParam;
    this.platformModule = platformModuleParam;
  }

  /**
   * Returns the id-7 provider, creating and caching it on first call so later callers reuse the
   * same provider object. Callers wrap it in DoubleCheck.lazy, so each injected Lazy builds its
   * own LicenseRepository on its first get() and keeps returning that one.
   */
  public static Provider licenseRepositoryProviderOf(AppComponent component) {
    Provider<LicenseRepository> provider = component.licenseRepositoryProvider;
    if (provider == null) {
      provider = new SwitchingProvider<>(component.componentSelf, 7);
      component.licenseRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Builds a new DateCalendarUtils on each call, with a new HistoryRepository and SimManager
   * underneath; nothing is reused between calls except the shared database.
   */
  public static DateCalendarUtils dateCalendarUtilsOf(AppComponent component) {
    return new DateCalendarUtils(component.createHistoryRepository(), component.createSimManager());
  }

  /**
   * New IconManager per call over the application Context; view models, fragments and services
   * each get their own.
   */
  public static IconManager iconManagerOf(AppComponent component) {
    return new IconManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
  }

  /**
   * Each call builds a whole new chain: a PurchasedPackageRepository, an SMS inbox reader, a
   * SimInfoHelper and a SimManager, all over the same application Context. Only the database
   * behind the repositories is shared across calls.
   */
  public final HistoryRepository createHistoryRepository() {
    return new HistoryRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), createPurchasedPackageRepository(),
        new SmsInboxReaderHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)),
        new SimInfoHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), createSimManager());
  }

  /**
   * Returns the one TrafficTracker, building it on first call; later calls read the volatile field
   * once and return without locking.
   */
  public final TrafficTracker createTrafficTracker() {
    Object holder = trafficTrackerHolder;
    // While the holder is still an MemoizedSentinel instance, no tracker has been stored yet.
    if (holder instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself: every thread that read the sentinel locks the same
      // monitor, so only one of them builds the tracker.
      synchronized (holder) {
        // Re-reads the volatile field inside the lock, because another thread may have stored the
        // tracker between the first read and acquiring the lock.
        Object current = trafficTrackerHolder;
        if (current instanceof MemoizedSentinel) {
          Provider<PackageMonitor> provider = packageMonitorProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(componentSelf, 10);
            packageMonitorProvider = provider;
          }
          // The tracker gets a Lazy rather than the monitor itself, so the PackageMonitor (id 10,
          // itself a single instance) is resolved only on the tracker's first get(); DoubleCheck
          // caches the result after that.
          Lazy packageMonitorLazy = DoubleCheck.lazy(provider);
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          NetworkInfoHelper networkInfoHelper = new NetworkInfoHelper(context);
          // Resolving AppRepository here may build it and the database on first use; both are
          // single instances, so the tracker shares them with the kernel and services.
          AppRepository appRepository = createAppRepository();
          current = new TrafficTracker(packageMonitorLazy, networkInfoHelper, appRepository);
          MemoizedSentinel.reentrantCheck(trafficTrackerHolder, current);
          // Writing the volatile field publishes the fully built tracker; from then on the first
          // read outside the lock sees a non-sentinel value and the lock is skipped.
          trafficTrackerHolder = current;
        }
        // On both paths holder ends up as the stored tracker, so the cast below does not fail.
        holder = current;
      }
    }
    return (TrafficTracker) holder;
  }

  /**
   * New SimManager per call, with its own SimInfoHelper and SimRepository; callers that need to
   * share SIM state rely on the database under them.
   */
  public final SimManager createSimManager() {
    return new SimManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
        new SimInfoHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), createSimRepository());
  }

  /**
   * Takes the traffic DAO from the shared database. requireNonNull throws a NullPointerException
   * carrying the given message if the DAO getter returns null, so a null DAO never reaches a
   * repository; the other DAO methods below use the same check.
   */
  public final TrafficRepository createTrafficRepository() {
    DbContext dbContext = createDbContext();
    TrafficDao trafficDao = dbContext.getTrafficDao();
    Objects.requireNonNull(trafficDao, "Cannot return null from a non-@Nullable @Provides method");
    return new TrafficRepository(trafficDao);
  }

  /**
   * Builds a UssdHelper and a new AccessibilityStatus over the same Context on each call.
   */
  public final UssdHelper createUssdHelper() {
    return new UssdHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), new AccessibilityStatus(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
  }

  /**
   * Same DAO pattern as createTrafficRepository, for the usage records; a new repository per call
   * over the shared database.
   */
  public final UsageGeneralRepository createUsageGeneralRepository() {
    DbContext dbContext = createDbContext();
    UsageDao usageDao = dbContext.getUsageDao();
    Objects.requireNonNull(usageDao, "Cannot return null from a non-@Nullable @Provides method");
    return new UsageGeneralRepository(usageDao);
  }

  /**
   * Needs two DAOs from the same database: the user-data-bytes DAO checked here and the SIM DAO
   * from createSimDao, which applies its own null check.
   */
  public final UserDataBytesRepository createUserDataBytesRepository() {
    DbContext dbContext = createDbContext();
    UserDataBytesDao userDataBytesDao = dbContext.getUserDataBytesDao();
    Objects.requireNonNull(userDataBytesDao, "Cannot return null from a non-@Nullable @Provides method");
    SimDao simDao = createSimDao();
    return new UserDataBytesRepository(userDataBytesDao, simDao);
  }

  @Override
  public void injectDownloadClickedReceiver(final DownloadClickedReceiver instance) {
    // Each receiver injection builds a new UpdateChecker, and through it a new LicenseRepository
    // with its own license HTTP client.
    instance.updateChecker = this.createUpdateChecker();
  }

  @Override
  public void injectPackageMonitorReceiver(final PackageMonitorReceiver instance) {
    // Assigns the single PackageMonitor, so the receiver and the kernel act on the same instance.
    instance.packageMonitor = this.createPackageMonitor();
  }

  @Override
  public void injectDownloadFileReceiver(final DownloadFileReceiver instance) {
    // Both fields get new objects; the UpdateChecker again carries its own LicenseRepository and
    // FileShareHelper.
    instance.updateChecker = this.createUpdateChecker();
    instance.notificationHelper = this.createNotificationHelper();
  }

  @Override
  public void injectSmsReceiver(final SmsReceiver instance) {
    // The receiver gets its own new PackageStore, but the license repository only as a Lazy; it is
    // built, with its HTTP client, on the receiver's first get() and reused for that receiver
    // afterwards.
    instance.packageStore = this.createPackageStore();
    // Same get-or-create of the id-7 provider as licenseRepositoryProviderOf, written inline.
    Provider<LicenseRepository> provider = this.licenseRepositoryProvider;
    if (provider == null) {
      provider = new SwitchingProvider<>(componentSelf, 7);
      this.licenseRepositoryProvider = provider;
    }
    instance.licenseRepository = DoubleCheck.lazy(provider);
  }

  @Override
  public void injectDatwallApplication(final DatwallApplication instance) {
    // Collects the worker factories into the map that HiltWorkerFactory consults, then fills the
    // application's three fields.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(5);
    Provider<Object> activationProvider = activationWorkerProvider;
    if (activationProvider == null) {
      activationProvider = new SwitchingProvider<>(componentSelf, 0);
      activationWorkerProvider = activationProvider;
    }
    // Keys are the workers' fully qualified class names, which HiltWorkerFactory uses to look up a
    // factory by the requested worker class; renaming or moving a worker class without changing
    // its key leaves that worker without a factory.
    mapBuilder.put("com.evsarel.paquetes.workers.ActivationWorker", activationProvider);
    Provider<Object> dbSynchronizationProvider = dbSynchronizationWorkerProvider;
    if (dbSynchronizationProvider == null) {
      dbSynchronizationProvider = new SwitchingProvider<>(componentSelf, 1);
      dbSynchronizationWorkerProvider = dbSynchronizationProvider;
    }
    mapBuilder.put("com.evsarel.paquetes.workers.DbSynchronizationWorker", dbSynchronizationProvider);
    Provider<Object> synchronizationProvider = synchronizationWorkerProvider;
    if (synchronizationProvider == null) {
      synchronizationProvider = new SwitchingProvider<>(componentSelf, 2);
      synchronizationWorkerProvider = synchronizationProvider;
    }
    mapBuilder.put("com.evsarel.paquetes.workers.SynchronizationWorker", synchronizationProvider);
    Provider<Object> optimizerProvider = trafficDbOptimizerProvider;
    if (optimizerProvider == null) {
      optimizerProvider = new SwitchingProvider<>(componentSelf, 3);
      trafficDbOptimizerProvider = optimizerProvider;
    }
    mapBuilder.put("com.evsarel.paquetes.workers.TrafficDbOptimizer", optimizerProvider);
    Provider<Object> statusProvider = updateApplicationStatusWorkerProvider;
    if (statusProvider == null) {
      statusProvider = new SwitchingProvider<>(componentSelf, 4);
      updateApplicationStatusWorkerProvider = statusProvider;
    }
    mapBuilder.put("com.evsarel.paquetes.workers.UpdateApplicationStatusWorker", statusProvider);
    Map map = mapBuilder.build();
    // Each provider in the map returns a new worker factory on every get(), as SwitchingProvider
    // ids 0 to 4 show.
    instance.workerFactory = new HiltWorkerFactory(map);
    // The exception controller gets new FileShareHelper and NotificationHelper objects over the
    // same application Context.
    instance.exceptionsController = new AppInitializer(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), createFileShareHelper(), createNotificationHelper());
    // Triggers the kernel's one-time construction, which in turn builds the PackageMonitor,
    // AppRepository and database if they do not exist yet.
    instance.kernel = this.createKernel();
  }

  /**
   * Builds a license API client from scratch on each call: it splits a Base64 configuration string
   * into name, server and key parts, wraps them with the package name in a LicenseConfig, and
   * creates a Retrofit LicenseApi whose OkHttp client runs each request through HeaderInterceptor.
   */
  public final LicenseClient createLicenseClient() {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    // The three Context values come from the same module; they feed the client, the interceptor
    // and the package-name lookup respectively.
    Context interceptorContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    Context packageContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    // Flag 0 is Base64.DEFAULT; the decoded bytes are then read as UTF-8 text.
    byte[] decoded = Base64.decode("TWlzIERhdG9zO2h0dHBzOi8vbGljZW5zZXMuYXBwcy1zbWFydHNvbHV0aW9ucy5jb207aHRVbERkZkdCanN6R0x4VmMycDgySTN6UFFibjhxdGZndUNybGNkMFRkZGlDa0prcktEZjR1VVpPNzNidE1ZckdBaTB0dVdrYzlHYWlwdnc=",
        0);
    Charset charset = Charsets.UTF_8;
    String content = new String(decoded, charset);
    String[] delimiters = {";"};
    // Splits the decoded configuration into its ';'-separated parts
    String delimiter = delimiters[0];
    List parts;
    ArrayList partList;
    // With a non-empty delimiter the text is cut by hand below; the else branch would hand an
    // empty delimiter to the library split instead.
    if (delimiter.length() != 0) {
      StringsKt.requireNonNegativeLimit(0);
      // The search starts at index 0 and is case-sensitive, since ignoreCase is false.
      int index = StringsKt.indexOf(content, delimiter, 0, false);
      // Text with no ';' at all yields a one-element list holding the whole text, and parts.get(1)
      // below then throws IndexOutOfBoundsException.
      if (index != -1) {
        partList = new ArrayList<>(10);
        parts = partList;
        int start = 0;
        // Worked example: for the text a;b;c the loop adds a (0 to 1), moves start to 2, adds b (2
        // to 3), moves start to 4, finds no further ';' and exits. Empty fields are kept, so a;;c
        // gives a, an empty string, then c.
        do {
          partList.add(content.subSequence(start, index).toString());
          start = delimiter.length() + index;
          index = StringsKt.indexOf(content, delimiter, start, false);
        } while (index != -1);
        // The tail after the last ';' is added unconditionally, so a trailing ';' adds an empty
        // last part.
        partList.add(content.subSequence(start, content.length()).toString());
      } else {
        parts = CollectionsKt.listOf(content.toString());
      }
    } else {
      parts = StringsKt.split(content, delimiters, false, 0);
    }
    // Needs at least three parts; anything after the third part is ignored.
    String appName = (String) parts.get(0);
    String packageName = packageContext.getPackageName();
    String serverUrl = (String) parts.get(1);
    String key = (String) parts.get(2);
    // The package name comes from the running Context, not from the decoded text; the 34 is passed
    // through exactly as written.
    LicenseConfig licenseConfig = new LicenseConfig(appName, packageName, 34, serverUrl, key);
    HeaderInterceptor interceptor = new HeaderInterceptor(interceptorContext, licenseConfig);
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    // addInterceptor makes OkHttp run the interceptor on every call made through this client,
    // including those from the Retrofit service built below.
    clientBuilder.addInterceptor(interceptor);
    OkHttpClient client = clientBuilder.build();
    Gson gson = new Gson();
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    // Retrofit rejects a base URL that does not end in '/', and this one does; relative paths
    // declared in LicenseApi resolve against it.
    retrofitBuilder.baseUrl("https://licenses.example/api/");
    retrofitBuilder.client(client);
    GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
    retrofitBuilder.addConverterFactory(converterFactory);
    // create returns a dynamic proxy implementing LicenseApi; its calls go through the intercepted
    // client and the Gson converter registered above.
    Object service = retrofitBuilder.build().create(LicenseApi.class);
    LicenseApi licenseApi = (LicenseApi) service;
    return new LicenseClient(context, licenseApi);
  }

  public final LicenseRepository createLicenseRepository() {
    // Each call builds a new LicenseRepository, a new LicenseClient with its own OkHttp client,
    // and new USSD, SIM, notification and legacy configuration helpers. Callers that need one
    // shared repository get it through a DoubleCheck.lazy wrapper rather than from repeated calls
    // here.
    return new LicenseRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), new Gson(), createLicenseClient(),
        createUssdHelper(), createSimManager(), createNotificationHelper(), createLegacyConfigurationHelper());
  }

  /**
   * Returns the one AppRepository, built on first call with the same sentinel-locked double check
   * as createTrafficTracker.
   */
  public final AppRepository createAppRepository() {
    Object holder = appRepositoryHolder;
    if (holder instanceof MemoizedSentinel) {
      synchronized (holder) {
        Object current = appRepositoryHolder;
        if (current instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Gson gson = new Gson();
          DbContext dbContext = createDbContext();
          // The DAO is taken once here and kept by the repository for as long as the single
          // instance lives.
          AppDao appDao = dbContext.getAppDao();
          Objects.requireNonNull(appDao, "Cannot return null from a non-@Nullable @Provides method");
          current = new AppRepository(context, gson, appDao);
          MemoizedSentinel.reentrantCheck(appRepositoryHolder, current);
          appRepositoryHolder = current;
        }
        holder = current;
      }
    }
    return (AppRepository) holder;
  }

  /**
   * New PackageStore per call; the DataPackageRepository inside it is assembled right here from
   * two DAOs, since no create method exists for it.
   */
  public final PackageStore createPackageStore() {
    return new PackageStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
        new DataPackageRepository(createDataPackageDao(), createSimDao()), createHistoryRepository(),
        createUserDataBytesManager(), createUssdHelper(), createSimManager(), createSimRepository());
  }

  /**
   * Builds the single kernel object on first call from fourteen collaborators, then stores it;
   * later calls return the stored object without locking.
   */
  public final DatwallKernel createKernel() {
    Object holder = kernelInstanceHolder;
    if (holder instanceof MemoizedSentinel) {
      synchronized (holder) {
        Object current = kernelInstanceHolder;
        if (current instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          PermissionManager permissionManager = createPermissionManager();
          SimManager simManager = createSimManager();
          // The kernel receives two distinct PackageStore objects: this one inside
          // PackageSetupManager and another passed to it directly below.
          PackageStore setupPackageStore = createPackageStore();
          // This method creates four separate LicenseRepository objects: here, inside
          // UpdateChecker, for BubbleServiceHelper, and inside FirewallHelper, each with its own
          // license client.
          LicenseRepository setupLicenseRepository = createLicenseRepository();
          PackageSetupManager packageSetupManager = new PackageSetupManager(simManager, setupPackageStore, setupLicenseRepository);
          UpdateChecker updateChecker = createUpdateChecker();
          PackageStore packageStore = createPackageStore();
          Provider<KernelHolder> holderProvider = kernelHolderProvider;
          if (holderProvider == null) {
            holderProvider = new SwitchingProvider<>(componentSelf, 5);
            kernelHolderProvider = holderProvider;
          }
          // The Lazy handles let the kernel hold a KernelHolder and KernelWrapper that themselves
          // need the kernel. They must be resolved only after this method has stored the kernel:
          // resolving them from the kernel's constructor would re-enter createKernel on the same
          // thread while the holder is still the sentinel.
          Lazy kernelHolderLazy = DoubleCheck.lazy(holderProvider);
          Provider<KernelWrapper> wrapperProvider = kernelWrapperProvider;
          if (wrapperProvider == null) {
            wrapperProvider = new SwitchingProvider<>(componentSelf, 6);
            kernelWrapperProvider = wrapperProvider;
          }
          Lazy kernelWrapperLazy = DoubleCheck.lazy(wrapperProvider);
          NotificationHelper notificationHelper = createNotificationHelper();
          // The same single PackageMonitor that receivers and TrafficTracker receive.
          PackageMonitor packageMonitor = createPackageMonitor();
          Context networkContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          NetworkTypeHelper networkTypeHelper = new NetworkTypeHelper(networkContext);
          LegacyConfigurationHelper legacyConfigurationHelper = createLegacyConfigurationHelper();
          Context bubbleContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          LicenseRepository bubbleLicenseRepository = createLicenseRepository();
          PermissionManager bubblePermissionManager = createPermissionManager();
          // BubbleServiceHelper has no create method, so it is assembled inline here with its own
          // LicenseRepository and PermissionManager.
          BubbleServiceHelper bubbleServiceHelper = new BubbleServiceHelper(bubbleContext, bubbleLicenseRepository, bubblePermissionManager);
          FirewallHelper firewallHelper = createFirewallHelper();
          SynchronizationManager synchronizationManager = createSynchronizationManager();
          current = new DatwallKernel(context, permissionManager, packageSetupManager, updateChecker, packageStore,
              kernelHolderLazy, kernelWrapperLazy, notificationHelper, packageMonitor, networkTypeHelper,
              legacyConfigurationHelper, bubbleServiceHelper, firewallHelper, synchronizationManager);
          MemoizedSentinel.reentrantCheck(kernelInstanceHolder, current);
          kernelInstanceHolder = current;
        }
        holder = current;
      }
    }
    return (DatwallKernel) holder;
  }

  /**
   * Returns the process-wide Room database kept in the static DbContext.instance, building it once
   * under a lock on the DbContext companion. Every repository and DAO method goes through here, so
   * all of them share one database however many repositories are created.
   */
  public final DbContext createDbContext() {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    DbContext.Companion companion = DbContext.Companion;
    RoomDatabase database = DbContext.instance;
    if (database == null) {
      synchronized (companion) {
        // Re-read under the lock so that two threads which both saw null build only one database.
        database = DbContext.instance;
        if (database == null) {
          // Creates or opens the named database file in the app's database directory; Room's
          // build() defers the actual connection until the database is first used.
          database = Room.databaseBuilder(context, DbContext.class, "data_1.db").build();
          DbContext.instance = (DbContext) database;
        }
      }
    }
    return (DbContext) database;
  }

  /**
   * Same null check as the other DAO methods; PackageStore, PurchasedPackageRepository and
   * SimRepository each call it.
   */
  public final DataPackageDao createDataPackageDao() {
    DbContext dbContext = createDbContext();
    DataPackageDao dataPackageDao = dbContext.getDataPackageDao();
    Objects.requireNonNull(dataPackageDao, "Cannot return null from a non-@Nullable @Provides method");
    return dataPackageDao;
  }

  /**
   * The SIM DAO is the most widely shared DAO here, used by user-data-bytes, purchased-package,
   * data-package and SIM repositories.
   */
  public final SimDao createSimDao() {
    DbContext dbContext = createDbContext();
    SimDao simDao = dbContext.getSimDao();
    Objects.requireNonNull(simDao, "Cannot return null from a non-@Nullable @Provides method");
    return simDao;
  }

  /**
   * Returns a new manager on each call in either branch, because both providers build a fresh
   * object on every get().
   */
  public final NetworkUsageManager createNetworkUsageManager() {
    Provider<NetworkUsageManagerDefault> defaultProvider = networkUsageManagerDefaultProvider;
    if (defaultProvider == null) {
      defaultProvider = new SwitchingProvider<>(componentSelf, 8);
      networkUsageManagerDefaultProvider = defaultProvider;
    }
    Provider<NetworkUsageManagerLegacy> legacyProvider = this.networkUsageManagerLegacyProvider;
    if (legacyProvider == null) {
      legacyProvider = new SwitchingProvider<>(componentSelf, 9);
      this.networkUsageManagerLegacyProvider = legacyProvider;
    }
    Object manager;
    // Build.VERSION_CODES.M is API 23: a device on API 23 or above gets NetworkUsageManagerDefault
    // (id 8), built over a Context and a SimManager, while one on API 22 gets
    // NetworkUsageManagerLegacy (id 9), built over TrafficRepository and a SimManager.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      manager = defaultProvider.get();
    } else {
      manager = legacyProvider.get();
    }
    return (NetworkUsageManager) manager;
  }

  /**
   * Pulls three DAOs from the same database; only the purchased-package DAO is checked inline, the
   * other two go through their own methods.
   */
  public final PurchasedPackageRepository createPurchasedPackageRepository() {
    DbContext dbContext = createDbContext();
    PurchasedPackageDao purchasedPackageDao = dbContext.getPurchasedPackageDao();
    Objects.requireNonNull(purchasedPackageDao, "Cannot return null from a non-@Nullable @Provides method");
    DataPackageDao dataPackageDao = createDataPackageDao();
    SimDao simDao = createSimDao();
    return new PurchasedPackageRepository(purchasedPackageDao, dataPackageDao, simDao);
  }

  /**
   * New repository per call over the SIM and data-package DAOs.
   */
  public final SimRepository createSimRepository() {
    return new SimRepository(createSimDao(), createDataPackageDao());
  }

  /**
   * New per call; its UserDataBytesManager, UssdHelper, SimManager and SimRepository are all
   * freshly built too.
   */
  public final SynchronizationManager createSynchronizationManager() {
    return new SynchronizationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), createUserDataBytesManager(),
        createUssdHelper(), createSimManager(), createSimRepository());
  }

  /**
   * New per call, carrying its own LicenseRepository and FileShareHelper.
   */
  public final UpdateChecker createUpdateChecker() {
    return new UpdateChecker(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), createLicenseRepository(), createFileShareHelper());
  }

  public final UserDataBytesManager createUserDataBytesManager() {
    // All three collaborators are new per call; their shared state lives in the database.
    return new UserDataBytesManager(createUserDataBytesRepository(), createSimManager(), createUsageGeneralRepository());
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a new builder bound to this component; the service components it builds
    // share this component's single instances.
    return new ServiceComponentBuilderImpl(componentSelf, null);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // New builder per call; each retained component built from it gets its own lifecycle holder.
    return new ActivityRetainedComponentBuilderImpl(componentSelf, null);
  }

  public final FirewallHelper createFirewallHelper() {
    // New per call; like other callers of createLicenseRepository, each FirewallHelper gets its
    // own license repository and client.
    return new FirewallHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), createLicenseRepository(),
        createPermissionManager(), createNotificationHelper());
  }

  public final LegacyConfigurationHelper createLegacyConfigurationHelper() {
    // Built with the single AppRepository, so it sees the same app records as the kernel and
    // services.
    return new LegacyConfigurationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), createAppRepository());
  }

  public final FileShareHelper createFileShareHelper() {
    // New helper per call over the application Context.
    return new FileShareHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  public final NotificationHelper createNotificationHelper() {
    // New helper per call over the application Context; many create methods and injections call
    // it.
    return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Returns the one PackageMonitor. Direct calls, the id-10 provider and TrafficTracker's Lazy all
   * end here, so they share one instance.
   */
  public final PackageMonitor createPackageMonitor() {
    Object holder = packageMonitorHolder;
    if (holder instanceof MemoizedSentinel) {
      synchronized (holder) {
        Object current = packageMonitorHolder;
        if (current instanceof MemoizedSentinel) {
          current = new PackageMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), createAppRepository());
          MemoizedSentinel.reentrantCheck(packageMonitorHolder, current);
          packageMonitorHolder = current;
        }
        holder = current;
      }
    }
    return (PackageMonitor) holder;
  }

  public final PermissionManager createPermissionManager() {
    // New PermissionManager per call over the application Context.
    return new PermissionManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Maps an integer id to a construction so one class serves every provider field here. Ids 0 to 4
   * are worker factories, 5 and 6 the kernel holder and wrapper, 7 the license repository, 8 and 9
   * the network usage managers, and 10 the package monitor.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent componentSelf;

    public final int id;

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each get() runs its case again: ids 0 to 4 and 7 to 9 return a new object every time, id
      // 10 returns the stored PackageMonitor, and ids 5 and 6 wrap the single kernel in a new
      // holder or wrapper.
      switch (id) {
        case 0:
          return (T) new ActivationWorkerFactory(componentSelf);
        case 1:
          return (T) new DbSynchronizationWorkerFactory(componentSelf);
        case 2:
          return (T) new SynchronizationWorkerFactory(componentSelf);
        case 3:
          return (T) new TrafficDbOptimizerFactory(componentSelf);
        case 4:
          return (T) new UpdateApplicationStatusWorkerFactory(componentSelf);
        case 5:
          // Calls createKernel; if the kernel is still being built on this thread, this re-enters
          // createKernel, which is why these ids are reached only through Lazy handles.
          return (T) new KernelHolder(componentSelf.createKernel());
        case 6:
          return (T) new KernelWrapper(componentSelf.createKernel());
        case 7:
          return (T) componentSelf.createLicenseRepository();
        case 8:
          return (T) new NetworkUsageManagerDefault(ApplicationContextModule_ProvideContextFactory.provideContext(componentSelf.applicationContextModule), componentSelf.createSimManager());
        case 9:
          return (T) new NetworkUsageManagerLegacy(componentSelf.createTrafficRepository(), componentSelf.createSimManager());
        case 10:
          return (T) componentSelf.createPackageMonitor();
        default:
          // An id with no case is a wiring error and fails at once with the id as the message.
          throw new AssertionError(id);
      }
    }

    public SwitchingProvider(AppComponent componentSelfParam, int idParam) {
      this.componentSelf = componentSelfParam;
      this.id = idParam;
    }
  }

  /**
   * Injects services; it keeps only the parent component, so services share the parent's single
   * instances and get new objects for everything else.
   */
  public static final class ServiceComponentImpl extends ServiceComponentBase {
    public final AppComponent componentSelf;

    public ServiceComponentImpl(AppComponent componentSelfParam, Service service) {
      this.componentSelf = componentSelfParam;
    }

    @Override
    public void injectDatwallService(DatwallService instance) {
      // Sets five fields: the tracker and TrafficRegistration are single instances, while the
      // license repository, user-data-bytes repository and SIM manager are new for each service
      // injection.
      instance.licenseRepository = componentSelf.createLicenseRepository();
      instance.userDataBytesRepository = componentSelf.createUserDataBytesRepository();
      instance.simManager = componentSelf.createSimManager();
      instance.trafficTracker = componentSelf.createTrafficTracker();
      AppComponent component = componentSelf;
      // TrafficRegistration is memoized in the parent's holder, locked on its sentinel exactly as
      // in the parent's own create methods; this is the only method shown that builds it.
      Object holder = component.trafficRegistrationHolder;
      if (holder instanceof MemoizedSentinel) {
        synchronized (holder) {
          Object current = component.trafficRegistrationHolder;
          if (current instanceof MemoizedSentinel) {
            // Its eight arguments include a NetworkUsageManager chosen by API level now, plus the
            // single AppRepository and TrafficTracker.
            current = new TrafficRegistration(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.createNetworkUsageManager(),
                component.createAppRepository(), component.createUserDataBytesManager(),
                new NetworkTypeHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)), component.createSimManager(),
                component.createTrafficRepository(), component.createTrafficTracker());
            MemoizedSentinel.reentrantCheck(component.trafficRegistrationHolder, current);
            component.trafficRegistrationHolder = current;
          }
          holder = current;
        }
      }
      instance.trafficRegistration = (TrafficRegistration) holder;
    }

    @Override
    public void injectBubbleFloatingService(BubbleFloatingService instance) {
      // Only the AppRepository and TrafficTracker are shared; the notification helper, icon
      // manager, network usage manager and date utilities are new for this service.
      instance.notificationHelper = componentSelf.createNotificationHelper();
      instance.appRepository = componentSelf.createAppRepository();
      instance.iconManager = AppComponent.iconManagerOf(componentSelf);
      instance.networkUsageManager = componentSelf.createNetworkUsageManager();
      instance.dateCalendarUtils = AppComponent.dateCalendarUtilsOf(componentSelf);
      instance.trafficTracker = componentSelf.createTrafficTracker();
      AppComponent component = componentSelf;
      // Assembled inline, as in createKernel and the dashboard view model, with a new
      // LicenseRepository and PermissionManager.
      instance.bubbleServiceHelper = new BubbleServiceHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          component.createLicenseRepository(), component.createPermissionManager());
    }

    @Override
    public void injectFirewallService(FirewallService instance) {
      // Sets the single AppRepository and TrafficTracker and a new PermissionManager.
      instance.appRepository = componentSelf.createAppRepository();
      componentSelf.createNotificationHelper();
      instance.trafficTracker = componentSelf.createTrafficTracker();
      instance.permissionManager = componentSelf.createPermissionManager();
    }
  }

  /**
   * Collects the Service and hands it to ServiceComponentImpl on build(); build() uses whatever
   * service was last set, or null if none was.
   */
  public static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    public Service service;

    public final AppComponent componentSelf;

    public ServiceComponentBuilderImpl(AppComponent componentSelfParam, ServiceBuilderAccess access) {
      this.componentSelf = componentSelfParam;
    }

    @Override
    public ServiceComponentBuilder service(Service serviceParam) {
      this.service = serviceParam;
      return this;
    }

    @Override
    public ServiceComponentImpl build() {
      return new ServiceComponentImpl(componentSelf, service);
    }
  }

  /**
   * Component for the activity-retained scope; it owns one ActivityRetainedLifecycle and passes
   * itself to the activity and view model components it builds.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedComponentSelf = this;

    /**
     * Lifecycle holder for this retained component alone; it starts as a sentinel and is filled by
     * getActivityRetainedLifecycle.
     */
    public volatile Object lifecycleHolder = new MemoizedSentinel();

    public final AppComponent componentSelf;

    public ActivityRetainedComponentImpl(AppComponent componentSelfParam, RetainedComponentAccess access) {
      this.componentSelf = componentSelfParam;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Same double-checked pattern as the parent's holders but scoped to this instance: each
      // retained component creates one lifecycle object and returns it on every later call.
      Object holder = lifecycleHolder;
      if (holder instanceof MemoizedSentinel) {
        synchronized (holder) {
          Object current = lifecycleHolder;
          if (current instanceof MemoizedSentinel) {
            current = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            MemoizedSentinel.reentrantCheck(lifecycleHolder, current);
            lifecycleHolder = current;
          }
          holder = current;
        }
      }
      return (ActivityRetainedLifecycle) holder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new builder tied to this retained component and the parent.
      return new ActivityComponentBuilderImpl(componentSelf, activityRetainedComponentSelf, null);
    }

    /**
     * Component behind view model creation; it exposes the map of view model providers and builds
     * helpers for them. Provider fields are cached per instance, so repeated map requests on one
     * component reuse the same provider objects.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponentBase {
      public volatile Provider<ApplicationStatusViewModel> applicationStatusViewModelProvider;

      public volatile Provider<ApplicationsViewModel> applicationsViewModelProvider;

      public volatile Provider<DashboardViewModel> dashboardViewModelProvider;

      public volatile Provider<EditUserDataBytesViewModel> editUserDataBytesViewModelProvider;

      public volatile Provider<HistoryViewModel> historyViewModelProvider;

      public volatile Provider<PackagesConfigurationViewModel> packagesConfigurationViewModelProvider;

      public volatile Provider<PackagesViewModel> packagesViewModelProvider;

      public volatile Provider<PermissionsViewModel> permissionsViewModelProvider;

      public volatile Provider<PurchaseViewModel> purchaseViewModelProvider;

      public volatile Provider<ResumeViewModel> resumeViewModelProvider;

      public volatile Provider<SettingsViewModel> settingsViewModelProvider;

      public volatile Provider<SetupViewModel> setupViewModelProvider;

      public volatile Provider<SimsConfigurationViewModel> simsConfigurationViewModelProvider;

      public volatile Provider<SinglePermissionViewModel> singlePermissionViewModelProvider;

      public volatile Provider<StartAccessibilityServiceViewModel> startAccessibilityServiceViewModelProvider;

      public volatile Provider<UpdateViewModel> updateViewModelProvider;

      public volatile Provider<UsageAppDetailsViewModel> usageAppDetailsViewModelProvider;

      public volatile Provider<UsageGeneralViewModel> usageGeneralViewModelProvider;

      public volatile Provider<UsageViewModel> usageViewModelProvider;

      public final ViewModelComponentImpl viewModelComponentSelf = this;

      public final AppComponent componentSelf;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public ViewModelComponentImpl(AppComponent componentSelfParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam, SavedStateHandle savedStateHandle) {
        this.componentSelf = componentSelfParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      /**
       * The 19 keys here must stay identical to the names in
       * ActivityComponentImpl.getHiltInternalFactoryFactory(). Each id must match the case in
       * ViewModelSwitchingProvider.get() that builds that class.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(19);
        // Each block reuses the cached provider or creates one with its id. For example,
        // HistoryViewModel is id 4, so get() on its provider runs case 4 and returns a new
        // HistoryViewModel over a fresh SimManager and HistoryRepository.
        Provider<ApplicationStatusViewModel> applicationStatusProvider = applicationStatusViewModelProvider;
        if (applicationStatusProvider == null) {
          applicationStatusProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 0);
          applicationStatusViewModelProvider = applicationStatusProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.activation.ApplicationStatusViewModel", applicationStatusProvider);
        Provider<ApplicationsViewModel> applicationsProvider = applicationsViewModelProvider;
        if (applicationsProvider == null) {
          applicationsProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 1);
          applicationsViewModelProvider = applicationsProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.applications.ApplicationsViewModel", applicationsProvider);
        Provider<DashboardViewModel> dashboardProvider = dashboardViewModelProvider;
        if (dashboardProvider == null) {
          dashboardProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 2);
          dashboardViewModelProvider = dashboardProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.dashboard.DashboardViewModel", dashboardProvider);
        Provider<EditUserDataBytesViewModel> editUserDataBytesProvider = editUserDataBytesViewModelProvider;
        if (editUserDataBytesProvider == null) {
          editUserDataBytesProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 3);
          editUserDataBytesViewModelProvider = editUserDataBytesProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.resume.EditUserDataBytesViewModel", editUserDataBytesProvider);
        Provider<HistoryViewModel> historyProvider = this.historyViewModelProvider;
        if (historyProvider == null) {
          historyProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 4);
          this.historyViewModelProvider = historyProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.history.HistoryViewModel", historyProvider);
        Provider<PackagesConfigurationViewModel> packagesConfigurationProvider = packagesConfigurationViewModelProvider;
        if (packagesConfigurationProvider == null) {
          packagesConfigurationProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 5);
          packagesConfigurationViewModelProvider = packagesConfigurationProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel", packagesConfigurationProvider);
        Provider<PackagesViewModel> packagesProvider = packagesViewModelProvider;
        if (packagesProvider == null) {
          packagesProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 6);
          packagesViewModelProvider = packagesProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.packages.PackagesViewModel", packagesProvider);
        Provider<PermissionsViewModel> permissionsProvider = this.permissionsViewModelProvider;
        if (permissionsProvider == null) {
          permissionsProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 7);
          this.permissionsViewModelProvider = permissionsProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.permissions.PermissionsViewModel", permissionsProvider);
        Provider<PurchaseViewModel> purchaseProvider = this.purchaseViewModelProvider;
        if (purchaseProvider == null) {
          purchaseProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 8);
          this.purchaseViewModelProvider = purchaseProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.activation.PurchaseViewModel", purchaseProvider);
        Provider<ResumeViewModel> resumeProvider = this.resumeViewModelProvider;
        if (resumeProvider == null) {
          resumeProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 9);
          this.resumeViewModelProvider = resumeProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.resume.ResumeViewModel", resumeProvider);
        Provider<SettingsViewModel> settingsProvider = this.settingsViewModelProvider;
        if (settingsProvider == null) {
          settingsProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 10);
          this.settingsViewModelProvider = settingsProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.settings.SettingsViewModel", settingsProvider);
        Provider<SetupViewModel> setupProvider = this.setupViewModelProvider;
        if (setupProvider == null) {
          setupProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 11);
          this.setupViewModelProvider = setupProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.setup.SetupViewModel", setupProvider);
        Provider<SimsConfigurationViewModel> simsConfigurationProvider = simsConfigurationViewModelProvider;
        if (simsConfigurationProvider == null) {
          simsConfigurationProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 12);
          simsConfigurationViewModelProvider = simsConfigurationProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.settings.SimsConfigurationViewModel", simsConfigurationProvider);
        Provider<SinglePermissionViewModel> singlePermissionProvider = this.singlePermissionViewModelProvider;
        if (singlePermissionProvider == null) {
          singlePermissionProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 13);
          this.singlePermissionViewModelProvider = singlePermissionProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.permissions.SinglePermissionViewModel", singlePermissionProvider);
        Provider<StartAccessibilityServiceViewModel> startAccessibilityProvider = startAccessibilityServiceViewModelProvider;
        if (startAccessibilityProvider == null) {
          startAccessibilityProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 14);
          startAccessibilityServiceViewModelProvider = startAccessibilityProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.permissions.StartAccessibilityServiceViewModel", startAccessibilityProvider);
        Provider<UpdateViewModel> updateProvider = this.updateViewModelProvider;
        if (updateProvider == null) {
          updateProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 15);
          this.updateViewModelProvider = updateProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.update.UpdateViewModel", updateProvider);
        Provider<UsageAppDetailsViewModel> usageAppDetailsProvider = this.usageAppDetailsViewModelProvider;
        if (usageAppDetailsProvider == null) {
          usageAppDetailsProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 16);
          this.usageAppDetailsViewModelProvider = usageAppDetailsProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.usage.UsageAppDetailsViewModel", usageAppDetailsProvider);
        Provider<UsageGeneralViewModel> usageGeneralProvider = this.usageGeneralViewModelProvider;
        if (usageGeneralProvider == null) {
          usageGeneralProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 17);
          this.usageGeneralViewModelProvider = usageGeneralProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.resume.UsageGeneralViewModel", usageGeneralProvider);
        Provider<UsageViewModel> usageProvider = usageViewModelProvider;
        if (usageProvider == null) {
          usageProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 18);
          usageViewModelProvider = usageProvider;
        }
        mapBuilder.put("com.evsarel.paquetes.ui.usage.UsageViewModel", usageProvider);
        // MapBuilder.build returns an unmodifiable map, so callers cannot add or remove view model
        // entries.
        return mapBuilder.build();
      }

      /**
       * New SimInfoHelper per call from the parent's application Context; the packages,
       * configuration and resume cases use it.
       */
      public final SimInfoHelper createSimInfoHelper() {
        return new SimInfoHelper(ApplicationContextModule_ProvideContextFactory.provideContext(componentSelf.applicationContextModule));
      }

      /**
       * Ids 0 to 18 follow the order of the map in ViewModelComponentImpl.getHiltViewModelMap().
       * Adding a view model needs a new id in that method, a new case here and a new name in
       * ActivityComponentImpl.getHiltInternalFactoryFactory().
       */
      public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
        /**
         * The only component reference kept; cases reach the parent through
         * viewModelComponent.componentSelf.
         */
        public final ViewModelComponentImpl viewModelComponent;

        public final int id;

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Every case builds a new view model with new dependencies, apart from the Application
          // and the parent's single AppRepository; nothing here is cached, so sharing between view
          // models goes through those single instances or the database.
          switch (id) {
            case 0:
              {
                ViewModelComponentImpl component = viewModelComponent;
                // The Application and every Context in these cases come from the parent's
                // ApplicationContextModule.
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                LicenseRepository licenseRepository = component.componentSelf.createLicenseRepository();
                return (T) new ApplicationStatusViewModel(application, licenseRepository);
              }
            case 1:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                AppRepository appRepository = component.componentSelf.createAppRepository();
                IconManager iconManager = AppComponent.iconManagerOf(component.componentSelf);
                return (T) new ApplicationsViewModel(application, appRepository, iconManager);
              }
            case 2:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                AppRepository appRepository = component.componentSelf.createAppRepository();
                PermissionManager permissionManager = component.componentSelf.createPermissionManager();
                AppComponent appComponent = component.componentSelf;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                LicenseRepository bubbleLicenseRepository = appComponent.createLicenseRepository();
                PermissionManager bubblePermissionManager = appComponent.createPermissionManager();
                // Assembled inline the same way as in createKernel, with its own LicenseRepository
                // and PermissionManager.
                BubbleServiceHelper bubbleServiceHelper = new BubbleServiceHelper(context, bubbleLicenseRepository, bubblePermissionManager);
                FirewallHelper firewallHelper = component.componentSelf.createFirewallHelper();
                UssdHelper ussdHelper = component.componentSelf.createUssdHelper();
                return (T) new DashboardViewModel(application, appRepository, permissionManager, bubbleServiceHelper, firewallHelper, ussdHelper);
              }
            case 3:
              {
                UserDataBytesRepository userDataBytesRepository = viewModelComponent.componentSelf.createUserDataBytesRepository();
                return (T) new EditUserDataBytesViewModel(userDataBytesRepository);
              }
            case 4:
              {
                ViewModelComponentImpl component = viewModelComponent;
                SimManager simManager = component.componentSelf.createSimManager();
                HistoryRepository historyRepository = component.componentSelf.createHistoryRepository();
                return (T) new HistoryViewModel(simManager, historyRepository);
              }
            case 5:
              {
                ViewModelComponentImpl component = viewModelComponent;
                SimManager simManager = component.componentSelf.createSimManager();
                // The SimInfoHelper comes from this view model component rather than from the
                // parent.
                SimInfoHelper simInfoHelper = component.createSimInfoHelper();
                PackageStore packageStore = component.componentSelf.createPackageStore();
                return (T) new PackagesConfigurationViewModel(simManager, simInfoHelper, packageStore);
              }
            case 6:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                SimManager simManager = component.componentSelf.createSimManager();
                PackageStore packageStore = component.componentSelf.createPackageStore();
                SimRepository simRepository = component.componentSelf.createSimRepository();
                UssdHelper ussdHelper = component.componentSelf.createUssdHelper();
                SimInfoHelper simInfoHelper = component.createSimInfoHelper();
                return (T) new PackagesViewModel(application, simManager, packageStore, simRepository, ussdHelper, simInfoHelper);
              }
            case 7:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                PermissionManager permissionManager = component.componentSelf.createPermissionManager();
                return (T) new PermissionsViewModel(application, permissionManager);
              }
            case 8:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                LicenseRepository licenseRepository = component.componentSelf.createLicenseRepository();
                return (T) new PurchaseViewModel(application, licenseRepository);
              }
            case 9:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                SimManager simManager = component.componentSelf.createSimManager();
                UserDataBytesRepository userDataBytesRepository = component.componentSelf.createUserDataBytesRepository();
                SynchronizationManager synchronizationManager = component.componentSelf.createSynchronizationManager();
                AppComponent appComponent = component.componentSelf;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                NetworkUsageManager networkUsageManager = appComponent.createNetworkUsageManager();
                UserDataBytesRepository statisticsUserDataBytesRepository = appComponent.createUserDataBytesRepository();
                SimManager statisticsSimManager = appComponent.createSimManager();
                // StatisticsManager is built inline with its own UserDataBytesRepository and
                // SimManager, separate from the ones passed to ResumeViewModel directly.
                StatisticsManager statisticsManager = new StatisticsManager(context, networkUsageManager, statisticsUserDataBytesRepository, statisticsSimManager);
                SimInfoHelper simInfoHelper = component.createSimInfoHelper();
                return (T) new ResumeViewModel(application, simManager, userDataBytesRepository, synchronizationManager, statisticsManager, simInfoHelper);
              }
            case 10:
              {
                ViewModelComponentImpl component = viewModelComponent;
                PurchasedPackageRepository purchasedPackageRepository = component.componentSelf.createPurchasedPackageRepository();
                IconManager iconManager = AppComponent.iconManagerOf(component.componentSelf);
                LicenseRepository licenseRepository = component.componentSelf.createLicenseRepository();
                return (T) new SettingsViewModel(purchasedPackageRepository, iconManager, licenseRepository);
              }
            case 11:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                AppComponent appComponent = component.componentSelf;
                SimManager simManager = appComponent.createSimManager();
                PackageStore packageStore = appComponent.createPackageStore();
                LicenseRepository licenseRepository = appComponent.createLicenseRepository();
                // Mirrors the PackageSetupManager built in createKernel but as a new, separate
                // object for this view model.
                PackageSetupManager packageSetupManager = new PackageSetupManager(simManager, packageStore, licenseRepository);
                return (T) new SetupViewModel(application, packageSetupManager);
              }
            case 12:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                PermissionManager permissionManager = component.componentSelf.createPermissionManager();
                SimManager simManager = component.componentSelf.createSimManager();
                return (T) new SimsConfigurationViewModel(application, permissionManager, simManager);
              }
            case 13:
              {
                PermissionManager permissionManager = viewModelComponent.componentSelf.createPermissionManager();
                return (T) new SinglePermissionViewModel(permissionManager);
              }
            case 14:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.componentSelf.applicationContextModule);
                // AccessibilityStatus is new for each view model.
                AccessibilityStatus accessibilityHelper = new AccessibilityStatus(context);
                return (T) new StartAccessibilityServiceViewModel(application, accessibilityHelper);
              }
            case 15:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                UpdateChecker updateChecker = component.componentSelf.createUpdateChecker();
                LicenseRepository licenseRepository = component.componentSelf.createLicenseRepository();
                return (T) new UpdateViewModel(application, updateChecker, licenseRepository);
              }
            case 16:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                DateCalendarUtils dateCalendarUtils = AppComponent.dateCalendarUtilsOf(component.componentSelf);
                NetworkUsageManager networkUsageManager = component.componentSelf.createNetworkUsageManager();
                // The date utilities and network usage manager are new; the usage manager type
                // depends on the device API level.
                return (T) new UsageAppDetailsViewModel(application, dateCalendarUtils, networkUsageManager);
              }
            case 17:
              {
                ViewModelComponentImpl component = viewModelComponent;
                UsageGeneralRepository usageGeneralRepository = component.componentSelf.createUsageGeneralRepository();
                DateCalendarUtils dateCalendarUtils = AppComponent.dateCalendarUtilsOf(component.componentSelf);
                UserDataBytesRepository userDataBytesRepository = component.componentSelf.createUserDataBytesRepository();
                return (T) new UsageGeneralViewModel(usageGeneralRepository, dateCalendarUtils, userDataBytesRepository);
              }
            case 18:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.componentSelf.applicationContextModule);
                NetworkUsageManager networkUsageManager = component.componentSelf.createNetworkUsageManager();
                SimManager simManager = component.componentSelf.createSimManager();
                AppRepository appRepository = component.componentSelf.createAppRepository();
                DateCalendarUtils dateCalendarUtils = AppComponent.dateCalendarUtilsOf(component.componentSelf);
                IconManager iconManager = AppComponent.iconManagerOf(component.componentSelf);
                // Apart from the Application and the single AppRepository, every argument is newly
                // built for this view model.
                return (T) new UsageViewModel(application, networkUsageManager, simManager, appRepository, dateCalendarUtils, iconManager);
              }
            default:
              {
                int unknownId = id;
                // An id outside 0 to 18 fails at once with the id as the message.
                throw new AssertionError(unknownId);
              }
          }
        }

        public ViewModelSwitchingProvider(AppComponent componentSelfParam,
            ActivityRetainedComponentImpl activityRetainedComponentParam,
            ViewModelComponentImpl viewModelComponentParam, int idParam) {
          this.viewModelComponent = viewModelComponentParam;
          this.id = idParam;
        }
      }
    }

    /**
     * Collects the SavedStateHandle and builds a ViewModelComponentImpl for a view model request;
     * each build() returns a new component.
     */
    public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      public final AppComponent componentSelf;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public ViewModelComponentBuilderImpl(AppComponent componentSelfParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam, ViewModelBuilderAccess access) {
        this.componentSelf = componentSelfParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
      }

      @Override
      public ViewModelComponentImpl build() {
        return new ViewModelComponentImpl(componentSelf, activityRetainedComponent, savedStateHandle);
      }
    }

    /**
     * Activity-level component; it supplies the data Hilt's view model factory needs and injects
     * activities, most of which receive no fields.
     */
    public static final class ActivityComponentImpl extends ActivityComponentBase {
      public final ActivityComponentImpl activityComponentSelf = this;

      public final AppComponent componentSelf;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public ActivityComponentImpl(AppComponent componentSelfParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam, Activity activity) {
        this.componentSelf = componentSelfParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new key set and a new view model component builder on every call; nothing is
        // cached here.
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentSelf.applicationContextModule);
        // The names must match the map keys in ViewModelComponentImpl.getHiltViewModelMap(). A
        // name missing from either side leaves that view model unmatched.
        List<String> setBuilder = new ArrayList<>(19);
        setBuilder.add("com.evsarel.paquetes.ui.activation.ApplicationStatusViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.applications.ApplicationsViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.dashboard.DashboardViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.resume.EditUserDataBytesViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.history.HistoryViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.packages.PackagesViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.permissions.PermissionsViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.activation.PurchaseViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.resume.ResumeViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.settings.SettingsViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.setup.SetupViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.settings.SimsConfigurationViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.permissions.SinglePermissionViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.permissions.StartAccessibilityServiceViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.update.UpdateViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.usage.UsageAppDetailsViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.resume.UsageGeneralViewModel");
        setBuilder.add("com.evsarel.paquetes.ui.usage.UsageViewModel");
        // With 19 names the third branch runs and returns an unmodifiable HashSet; the empty and
        // single-name branches return the matching immutable sets, and a duplicate name would
        // collapse into one entry.
        Set viewModelKeys = setBuilder.isEmpty() ? Collections.emptySet()
            : setBuilder.size() == 1 ? Collections.singleton(setBuilder.get(0))
            : Collections.unmodifiableSet(new HashSet<>(setBuilder));
        ViewModelComponentBuilderImpl viewModelComponentBuilder = new ViewModelComponentBuilderImpl(componentSelf, activityRetainedComponent, null);
        // The factory data pairs the key set with this builder, which Hilt uses to create view
        // model components on demand.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelComponentBuilder);
      }

      @Override
      public void injectAppControlActivity(AppControlActivity instance) {
        // New IconManager per activity injection.
        instance.iconManager = AppComponent.iconManagerOf(componentSelf);
      }

      @Override
      public void injectExceptionsActivity(ExceptionsActivity instance) {
        // New FileShareHelper per activity injection.
        instance.localFileHelper = componentSelf.createFileShareHelper();
      }

      /**
       * Sets no fields; the other empty activity injection methods below behave the same way.
       */
      @Override
      public void injectSplashActivity(SplashActivity instance) {
      }

      @Override
      public void injectFragmentContainerActivity(FragmentContainerActivity instance) {
      }

      @Override
      public void injectDashboardControlActivity(DashboardControlActivity instance) {
      }

      @Override
      public void injectSettingsActivity(SettingsActivity instance) {
      }

      @Override
      public void injectMainActivity(MainActivity instance) {
      }

      @Override
      public void injectPermissionsActivity(PermissionsActivity instance) {
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder tied to this activity component and its retained
        // component.
        return new FragmentComponentBuilderImpl(componentSelf, activityRetainedComponent, activityComponentSelf, null);
      }

      @Override
      public void injectSetupActivity(SetupActivity instance) {
      }

      /**
       * Fragment-level component; license-repository fields get a Lazy over the shared id-7
       * provider, and the view model factory data comes from the activity component.
       */
      public static final class FragmentComponentImpl extends FragmentComponentBase {
        public final AppComponent componentSelf;

        public final ActivityComponentImpl activityComponent;

        public FragmentComponentImpl(AppComponent componentSelfParam,
            ActivityRetainedComponentImpl activityRetainedComponentParam,
            ActivityComponentImpl activityComponentParam, Fragment fragment) {
          this.componentSelf = componentSelfParam;
          this.activityComponent = activityComponentParam;
        }

        @Override
        public void injectApplicationsFragment(ApplicationsFragment instance) {
          // The Lazy builds this fragment's own LicenseRepository on first get() and returns that
          // same object afterwards; other fragments get separate instances.
          instance.licenseRepository = DoubleCheck.lazy(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectEventsFragment(EventsFragment instance) {
          // New FileShareHelper per fragment injection.
          instance.fileShareHelper = componentSelf.createFileShareHelper();
        }

        @Override
        public void injectPackagesFragment(PackagesFragment instance) {
          instance.licenseRepository = DoubleCheck.lazy(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectUsageAppDetailsFragment(UsageAppDetailsFragment instance) {
          // New IconManager per fragment injection.
          instance.iconManager = AppComponent.iconManagerOf(componentSelf);
        }

        @Override
        public void injectResumeFragment(ResumeFragment instance) {
          instance.licenseRepository = DoubleCheck.lazy(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectDashboardFragment(DashboardFragment instance) {
          instance.licenseRepository = DoubleCheck.lazy(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectUsageFragment(UsageFragment instance) {
          instance.licenseRepository = DoubleCheck.lazy(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectHistoryFragment(HistoryFragment instance) {
          instance.licenseRepository = DoubleCheck.lazy(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectFirewallFragment(FirewallFragment instance) {
          instance.licenseRepository = DoubleCheck.lazy(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Delegates so a fragment's view models use the same key set and builder setup as its
          // activity; new factory data is still created on each call.
          return activityComponent.getHiltInternalFactoryFactory();
        }

        /**
         * Sets no fields; every fragment injection method from here to the end of this class is
         * empty.
         */
        @Override
        public void injectUpdateFragment(UpdateFragment instance) {
        }

        @Override
        public void injectStatsFragment(StatsFragment instance) {
        }

        @Override
        public void injectCreditTransferFragment(CreditTransferFragment instance) {
        }

        @Override
        public void injectAboutFragment(SettingsActivity.AboutFragment instance) {
        }

        @Override
        public void injectApplicationStatusFragment(ApplicationStatusFragment instance) {
        }

        @Override
        public void injectAddDataDialog(AddDataDialog instance) {
        }

        @Override
        public void injectSinglePermissionFragment(SinglePermissionFragment instance) {
        }

        @Override
        public void injectSettingsHistoryFragment(SettingsActivity.HistoryFragment instance) {
        }

        @Override
        public void injectPackageListFragment(PackageListFragment instance) {
        }

        @Override
        public void injectDataTypeDialog(DataTypeDialog instance) {
        }

        @Override
        public void injectStartAccessibilityFragment(StartAccessibilityFragment instance) {
        }

        @Override
        public void injectHistoryHolderFragment(HistoryHolderFragment instance) {
        }

        @Override
        public void injectSettingsTaskFragment(SettingsTaskFragment instance) {
        }

        @Override
        public void injectBankTransferFragment(BankTransferFragment instance) {
        }

        @Override
        public void injectPurchaseFragment(PurchaseFragment instance) {
        }

        @Override
        public void injectSimCardFragment(SimCardFragment instance) {
        }

        @Override
        public void injectUsageTypeFragment(UsageTypeFragment instance) {
        }

        @Override
        public void injectAppsListFragment(AppsListFragment instance) {
        }
      }

      /**
       * Collects the Fragment and builds a FragmentComponentImpl bound to this activity component
       * and its retained component.
       */
      public static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        public Fragment fragment;

        public final AppComponent componentSelf;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final ActivityComponentImpl activityComponent;

        public FragmentComponentBuilderImpl(AppComponent componentSelfParam,
            ActivityRetainedComponentImpl activityRetainedComponentParam,
            ActivityComponentImpl activityComponentParam, FragmentBuilderAccess access) {
          this.componentSelf = componentSelfParam;
          this.activityRetainedComponent = activityRetainedComponentParam;
          this.activityComponent = activityComponentParam;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragmentParam) {
          this.fragment = fragmentParam;
          return this;
        }

        @Override
        public FragmentComponentImpl build() {
          return new FragmentComponentImpl(componentSelf, activityRetainedComponent, activityComponent, fragment);
        }
      }
    }

    /**
     * Collects the Activity and builds an ActivityComponentImpl tied to the retained component
     * that created this builder.
     */
    public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
      public Activity activity;

      public final AppComponent componentSelf;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public ActivityComponentBuilderImpl(AppComponent componentSelfParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityBuilderAccess access) {
        this.componentSelf = componentSelfParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public ActivityComponentBuilder activity(Activity activityParam) {
        this.activity = activityParam;
        return this;
      }

      @Override
      public ActivityComponentImpl build() {
        return new ActivityComponentImpl(componentSelf, activityRetainedComponent, activity);
      }
    }
  }

  /**
   * Builds retained components from the application component; each build() gives a new
   * ActivityRetainedComponentImpl with its own lifecycle holder.
   */
  public static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final AppComponent componentSelf;

    public ActivityRetainedComponentBuilderImpl(AppComponent componentSelfParam, RetainedBuilderAccess access) {
      this.componentSelf = componentSelfParam;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
      return new ActivityRetainedComponentImpl(componentSelf, null);
    }
  }
}
