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
import com.evsarel.paquetes.ui.activation.Purchase2ViewModel;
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

import app.activation.async.ApplicationStatusFragment;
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
import app.ui.usage.UsageFragment2;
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

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Root dependency component. Most objects are built anew on each call. Only AppRepository,
 * PackageMonitor, DatwallKernel, TrafficTracker and TrafficRegistration are kept as single
 * instances, in the volatile holder fields below.
 */
public final class AppComponent extends AppComponentBaseFive {
  /**
   * Providers are created lazily on first use and cached here. Each one is a SwitchingProvider
   * carrying only this component and an id, so two threads that race and each create one get
   * providers that behave the same.
   */
  public volatile s7.a_2<Object> activationWorkerProvider;

  public volatile s7.a_2<Object> dbSynchronizationWorkerProvider;

  public volatile s7.a_2<Object> synchronizationWorkerProvider;

  public volatile s7.a_2<Object> trafficDbOptimizerProvider;

  public volatile s7.a_2<Object> updateApplicationStatusWorkerProvider;

  public volatile s7.a_2<KernelHolder> kernelHolderProvider;

  public volatile s7.a_2<KernelWrapper> kernelWrapperProvider;

  public volatile s7.a_2<LicenseRepository> licenseRepositoryProvider;

  public volatile s7.a_2<NetworkUsageManagerDefault> networkUsageManagerDefaultProvider;

  public volatile s7.a_2<NetworkUsageManagerLegacy> networkUsageManagerLegacyProvider;

  public volatile s7.a_2<PackageMonitor> packageMonitorProvider;

  /**
   * Nested components and providers reach back through this reference. It always equals this.
   */
  public final AppComponent componentSelf = this;

  // Single instances; each holds a sentinel until it is first created
  public volatile Object appRepositoryHolder = new r7.b_2();

  public volatile Object packageMonitorHolder = new r7.b_2();

  public volatile Object kernelInstanceHolder = new r7.b_2();

  public volatile Object trafficTrackerHolder = new r7.b_2();

  public volatile Object trafficRegistrationHolder = new r7.b_2();

  /**
   * Every Context and Application handed out below comes from this module, so all objects share
   * the same application-level context.
   */
  public final p7.a_2 applicationContextModule;

  public final ModuleInstance apiModule;

  public final ModuleInstance platformModule;

  public AppComponent(p7.a_2 applicationContextModuleParam,
      ModuleInstance platformModuleParam, ModuleInstance apiModuleParam,
      DependencyHolder dependencyHolderParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.apiModule = apiModuleParam;
    this.platformModule = platformModuleParam;
  }

  /**
   * Shares the id-7 provider cached on the component with injectSmsReceiver. Each get() on it
   * calls createLicenseRepository(), which builds a fresh LicenseRepository.
   */
  public static s7.a_2 licenseRepositoryProviderOf(AppComponent component) {
    s7.a_2<LicenseRepository> provider = component.licenseRepositoryProvider;
    if (provider == null) {
      provider = new SwitchingProvider<>(component.componentSelf, 7);
      component.licenseRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Builds a new DateCalendarUtils on every call, with its own HistoryRepository and SimManager;
   * nothing here is cached.
   */
  public static DateCalendarUtils dateCalendarUtilsOf(AppComponent component) {
    return new DateCalendarUtils(component.createHistoryRepository(), component.createSimManager());
  }

  public static IconManager iconManagerOf(AppComponent component) {
    return new IconManager(g6.a_2.a(component.applicationContextModule));
  }

  /**
   * A new HistoryRepository per call. Its two helpers get separate SimsHelper and
   * SmsInboxReaderHelper instances, and it gets its own SimManager.
   */
  public final HistoryRepository createHistoryRepository() {
    return new HistoryRepository(g6.a_2.a(applicationContextModule), createPurchasedPackageRepository(),
        new SmsInboxReaderHelper(g6.a_2.a(applicationContextModule)),
        new SimsHelper(g6.a_2.a(applicationContextModule)), createSimManager());
  }

  /**
   * Returns the one TrafficTracker for this component, building it on first use with
   * double-checked locking.
   */
  public final TrafficTracker createTrafficTracker() {
    Object holder = trafficTrackerHolder;
    // While the holder is still an r7.b_2 instance, no tracker has been stored yet.
    if (holder instanceof r7.b_2) {
      // The lock is the placeholder object itself, so each single-instance field has its own lock
      // and they never block one another.
      synchronized (holder) {
        Object current = trafficTrackerHolder;
        // Checked again under the lock, because another thread may have stored the tracker between
        // the first check and taking the lock; without this, two trackers could be built.
        if (current instanceof r7.b_2) {
          // PackageMonitor is handed over through the id-10 provider rather than built here; that
          // provider calls createPackageMonitor(), which is itself cached.
          s7.a_2<PackageMonitor> provider = packageMonitorProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(componentSelf, 10);
            packageMonitorProvider = provider;
          }
          j7.a_2 packageMonitorLazy = r7.a_2.a(provider);
          Context context = g6.a_2.a(applicationContextModule);
          NetworkInfoHelper networkInfoHelper = new NetworkInfoHelper(context);
          AppRepository appRepository = createAppRepository();
          current = new TrafficTracker(packageMonitorLazy, networkInfoHelper, appRepository);
          r7.a_2.b(trafficTrackerHolder, current);
          // The write to the volatile field publishes the tracker, so later callers see it on the
          // first check and skip the lock.
          trafficTrackerHolder = current;
        }
        holder = current;
      }
    }
    return (TrafficTracker) holder;
  }

  public final SimManager createSimManager() {
    return new SimManager(g6.a_2.a(applicationContextModule),
        new SimsHelper(g6.a_2.a(applicationContextModule)), createSimRepository());
  }

  /**
   * Each repository gets its DAO from the shared DbContext. A null DAO throws NullPointerException
   * with the message below rather than passing null into the repository.
   */
  public final TrafficRepository createTrafficRepository() {
    DbContext dbContext = createDbContext();
    TrafficDao trafficDao = dbContext.getTrafficDao();
    Objects.requireNonNull(trafficDao, "Cannot return null from a non-@Nullable @Provides method");
    return new TrafficRepository(trafficDao);
  }

  public final UssdHelper createUssdHelper() {
    return new UssdHelper(g6.a_2.a(applicationContextModule), new i.t_2(g6.a_2.a(applicationContextModule)));
  }

  public final UsageGeneralRepository createUsageGeneralRepository() {
    DbContext dbContext = createDbContext();
    UsageDao usageDao = dbContext.getUsageDao();
    Objects.requireNonNull(usageDao, "Cannot return null from a non-@Nullable @Provides method");
    return new UsageGeneralRepository(usageDao);
  }

  /**
   * Combines the user-data-bytes DAO with a SimDao. Both come from the same DbContext instance
   * returned by createDbContext().
   */
  public final UserDataBytesRepository createUserDataBytesRepository() {
    DbContext dbContext = createDbContext();
    UserDataBytesDao userDataBytesDao = dbContext.getUserDataBytesDao();
    Objects.requireNonNull(userDataBytesDao, "Cannot return null from a non-@Nullable @Provides method");
    SimDao simDao = createSimDao();
    return new UserDataBytesRepository(userDataBytesDao, simDao);
  }

  @Override
  public void injectDownloadClickedReceiver(final DownloadClickedReceiver Param) {
    Param.updateChecker = this.createUpdateChecker();
  }

  @Override
  public void injectPackageMonitorReceiver(final PackageMonitorReceiver Param) {
    Param.packageMonitor = this.createPackageMonitor();
  }

  @Override
  public void injectDownloadFileReceiver(final DownloadFileReceiver Param) {
    Param.updateChecker = this.createUpdateChecker();
    Param.notificationHelper = this.createNotificationHelper();
  }

  /**
   * packageStore is built now, but licenseRepository is filled from the id-7 provider, which is
   * shared with licenseRepositoryProviderOf().
   */
  @Override
  public void injectSmsReceiver(final SmsReceiver Param) {
    Param.packageStore = this.createPackageStore();
    s7.a_2<LicenseRepository> provider = this.licenseRepositoryProvider;
    if (provider == null) {
      provider = new SwitchingProvider<>(componentSelf, 7);
      this.licenseRepositoryProvider = provider;
    }
    Param.licenseRepository = r7.a_2.a(provider);
  }

  /**
   * Wires the application: a worker factory keyed by worker class name, the exceptions controller
   * and the single kernel.
   */
  @Override
  public void injectDatwallApplication(final DatwallApplication Param) {
    // Five providers, ids 0 to 4, are registered below; each id must match the case in
    // SwitchingProvider.get() that builds that worker's factory.
    h1.v_2 mapBuilder = new h1.v_2(5);
    s7.a_2<Object> activationProvider = activationWorkerProvider;
    if (activationProvider == null) {
      activationProvider = new SwitchingProvider<>(componentSelf, 0);
      activationWorkerProvider = activationProvider;
    }
    ((Map) mapBuilder.a).put("com.evsarel.paquetes.workers.ActivationWorker", activationProvider);
    s7.a_2<Object> dbSynchronizationProvider = dbSynchronizationWorkerProvider;
    if (dbSynchronizationProvider == null) {
      dbSynchronizationProvider = new SwitchingProvider<>(componentSelf, 1);
      dbSynchronizationWorkerProvider = dbSynchronizationProvider;
    }
    ((Map) mapBuilder.a).put("com.evsarel.paquetes.workers.DbSynchronizationWorker", dbSynchronizationProvider);
    s7.a_2<Object> synchronizationProvider = synchronizationWorkerProvider;
    if (synchronizationProvider == null) {
      synchronizationProvider = new SwitchingProvider<>(componentSelf, 2);
      synchronizationWorkerProvider = synchronizationProvider;
    }
    ((Map) mapBuilder.a).put("com.evsarel.paquetes.workers.SynchronizationWorker", synchronizationProvider);
    s7.a_2<Object> optimizerProvider = trafficDbOptimizerProvider;
    if (optimizerProvider == null) {
      optimizerProvider = new SwitchingProvider<>(componentSelf, 3);
      trafficDbOptimizerProvider = optimizerProvider;
    }
    ((Map) mapBuilder.a).put("com.evsarel.paquetes.workers.TrafficDbOptimizer", optimizerProvider);
    s7.a_2<Object> statusProvider = updateApplicationStatusWorkerProvider;
    if (statusProvider == null) {
      statusProvider = new SwitchingProvider<>(componentSelf, 4);
      updateApplicationStatusWorkerProvider = statusProvider;
    }
    ((Map) mapBuilder.a).put("com.evsarel.paquetes.workers.UpdateApplicationStatusWorker", statusProvider);
    Map map = mapBuilder.a();
    Param.workerFactory = new f1.a_2(map);
    Param.exceptionsController = new AppInitializer(g6.a_2.a(applicationContextModule), createFileShareHelper(), createNotificationHelper());
    // createKernel() returns the cached kernel, so later callers of createKernel() get this same
    // instance.
    Param.kernel = this.createKernel();
  }

  /**
   * Builds the license client from a Base64 configuration string split on ';'. A new client and
   * its whole HTTP stack are built on each call, and createLicenseRepository() calls this every
   * time.
   */
  public final LicenseClient createLicenseClient() {
    Context context = g6.a_2.a(applicationContextModule);
    Context interceptorContext = g6.a_2.a(applicationContextModule);
    androidx.appcompat.widget.s_2 interceptorHelper = new androidx.appcompat.widget.s_2(interceptorContext);
    Context packageContext = g6.a_2.a(applicationContextModule);
    // Flag 0 is Base64.DEFAULT, so the encoded text is read as standard Base64. Malformed input
    // makes decode throw IllegalArgumentException.
    byte[] decoded = Base64.decode("TWlzIERhdG9zO2h0dHBzOi8vbGljZW5zZXMuYXBwcy1zbWFydHNvbHV0aW9ucy5jb207aHRVbERkZkdCanN6R0x4VmMycDgySTN6UFFibjhxdGZndUNybGNkMFRkZGlDa0prcktEZjR1VVpPNzNidE1ZckdBaTB0dVdrYzlHYWlwdnc=",
        0);
    Charset charset = l8.a_2.a;
    String content = new String(decoded, charset);
    // Only the first delimiter is ever used.
    String[] delimiters = {";"};
    // Splits the decoded configuration into its ';'-separated parts
    String delimiter = delimiters[0];
    List parts;
    ArrayList partList;
    // The delimiter is the literal ";", so this branch always runs. The else branch below is
    // reached only when the delimiter is empty.
    if (delimiter.length() != 0) {
      l8.j_2.s(0);
      int index = l8.j_2.l(content, delimiter, 0, false);
      if (index != -1) {
        partList = new ArrayList<>(10);
        parts = partList;
        // Worked example: for "a;b;c", index starts at 1 and adds "a"; start becomes 2 and index 3
        // adds "b"; start becomes 4, no further ';' is found, and the remainder "c" is added after
        // the loop.
        int start = 0;
        do {
          // Adjacent delimiters yield empty parts; "a;;b" gives "a", "" and "b".
          partList.add(content.subSequence(start, index).toString());
          start = delimiter.length() + index;
          index = l8.j_2.l(content, delimiter, start, false);
        } while (index != -1);
        // The text after the last delimiter is always added, even when empty; "a;b;" gives "a",
        // "b" and "".
        partList.add(content.subSequence(start, content.length()).toString());
      } else {
        parts = o4.a_2.k(content.toString());
      }
    } else {
      k8.b_2 ranges = l8.j_2.q(content, delimiters, 0, false, 0, 2);
      k8.f_2 rangeIterable = new k8.f_2(ranges);
      int capacity = u7.c_2.p(rangeIterable, 10);
      partList = new ArrayList<>(capacity);
      parts = partList;
      for (i8.c_2 range : (Iterable<i8.c_2>) (Iterable) rangeIterable) {
        partList.add(l8.j_2.t(content, range));
      }
    }
    // At least three parts are needed; with fewer, get(2) throws. Parts beyond the third are
    // ignored.
    String appName = (String) parts.get(0);
    // The package name comes from the running context, not from the decoded text.
    String packageName = packageContext.getPackageName();
    String serverUrl = (String) parts.get(1);
    String key = (String) parts.get(2);
    LicenseConfig licenseConfig = new LicenseConfig(appName, packageName, 34, serverUrl, key);
    HeaderInterceptor interceptor = new HeaderInterceptor(interceptorHelper, licenseConfig);
    // The HeaderInterceptor built above is added to this HTTP client before the client is used by
    // the API service below.
    b9.w_2.b_2 clientBuilder = new b9.w_2.b_2();
    clientBuilder.d.add(interceptor);
    b9.w_2 client = new b9.w_2(clientBuilder);
    m4.h_2 gson = new m4.h_2();
    n9.a0_2.b_2 retrofitBuilder = new n9.a0_2.b_2();
    retrofitBuilder.a("https://licenses.example/api/");
    retrofitBuilder.b = client;
    o9.a_2 converterFactory = new o9.a_2(gson);
    retrofitBuilder.d.add(converterFactory);
    Object service = retrofitBuilder.b().b(LicenseApi.class);
    LicenseApi licenseApi = (LicenseApi) service;
    return new LicenseClient(context, licenseApi);
  }

  /**
   * Not cached: every call builds a new LicenseRepository together with a new LicenseClient,
   * UssdHelper, SimManager, NotificationHelper and LegacyConfigurationHelper.
   */
  public final LicenseRepository createLicenseRepository() {
    return new LicenseRepository(g6.a_2.a(applicationContextModule), new m4.h_2(), createLicenseClient(),
        createUssdHelper(), createSimManager(), createNotificationHelper(), createLegacyConfigurationHelper());
  }

  /**
   * The one AppRepository for this component, built on first use with the same double-checked
   * pattern as createTrafficTracker(). PackageMonitor, TrafficTracker, TrafficRegistration and
   * LegacyConfigurationHelper all receive this instance.
   */
  public final AppRepository createAppRepository() {
    Object holder = appRepositoryHolder;
    if (holder instanceof r7.b_2) {
      synchronized (holder) {
        Object current = appRepositoryHolder;
        if (current instanceof r7.b_2) {
          Context context = g6.a_2.a(applicationContextModule);
          m4.h_2 gson = new m4.h_2();
          DbContext dbContext = createDbContext();
          AppDao appDao = dbContext.getAppDao();
          Objects.requireNonNull(appDao, "Cannot return null from a non-@Nullable @Provides method");
          current = new AppRepository(context, gson, appDao);
          r7.a_2.b(appRepositoryHolder, current);
          appRepositoryHolder = current;
        }
        holder = current;
      }
    }
    return (AppRepository) holder;
  }

  public final PackageStore createPackageStore() {
    return new PackageStore(g6.a_2.a(applicationContextModule),
        new DataPackageRepository(createDataPackageDao(), createSimDao()), createHistoryRepository(),
        createUserDataBytesManager(), createUssdHelper(), createSimManager(), createSimRepository());
  }

  /**
   * The one DatwallKernel for this component, built on first use under the lock of its own
   * placeholder. Only the kernel, PackageMonitor and AppRepository are shared; its other
   * collaborators are new objects.
   */
  public final DatwallKernel createKernel() {
    Object holder = kernelInstanceHolder;
    if (holder instanceof r7.b_2) {
      synchronized (holder) {
        Object current = kernelInstanceHolder;
        if (current instanceof r7.b_2) {
          Context context = g6.a_2.a(applicationContextModule);
          PermissionManager permissionManager = createPermissionManager();
          SimManager simManager = createSimManager();
          // This PackageStore goes to PackageSetupManager; the kernel itself receives a second,
          // separate PackageStore built just below.
          PackageStore setupPackageStore = createPackageStore();
          LicenseRepository setupLicenseRepository = createLicenseRepository();
          PackageSetupManager packageSetupManager = new PackageSetupManager(simManager, setupPackageStore, setupLicenseRepository);
          UpdateChecker updateChecker = createUpdateChecker();
          PackageStore packageStore = createPackageStore();
          // KernelHolder and KernelWrapper are passed through providers 5 and 6 rather than built
          // here. Both of those call createKernel(). Building either of them directly at this
          // point would re-enter this method while kernelInstanceHolder still holds the
          // placeholder, which recurses without end.
          s7.a_2<KernelHolder> holderProvider = kernelHolderProvider;
          if (holderProvider == null) {
            holderProvider = new SwitchingProvider<>(componentSelf, 5);
            kernelHolderProvider = holderProvider;
          }
          j7.a_2 kernelHolderLazy = r7.a_2.a(holderProvider);
          s7.a_2<KernelWrapper> wrapperProvider = kernelWrapperProvider;
          if (wrapperProvider == null) {
            wrapperProvider = new SwitchingProvider<>(componentSelf, 6);
            kernelWrapperProvider = wrapperProvider;
          }
          j7.a_2 kernelWrapperLazy = r7.a_2.a(wrapperProvider);
          NotificationHelper notificationHelper = createNotificationHelper();
          PackageMonitor packageMonitor = createPackageMonitor();
          Context networkContext = g6.a_2.a(applicationContextModule);
          NetworkTypeHelper networkTypeHelper = new NetworkTypeHelper(networkContext);
          LegacyConfigurationHelper legacyConfigurationHelper = createLegacyConfigurationHelper();
          Context bubbleContext = g6.a_2.a(applicationContextModule);
          // The bubble helper gets its own LicenseRepository and PermissionManager, distinct from
          // the ones given to PackageSetupManager and the kernel.
          LicenseRepository bubbleLicenseRepository = createLicenseRepository();
          PermissionManager bubblePermissionManager = createPermissionManager();
          BubbleServiceHelper bubbleServiceHelper = new BubbleServiceHelper(bubbleContext, bubbleLicenseRepository, bubblePermissionManager);
          FirewallHelper firewallHelper = createFirewallHelper();
          SynchronizationManager synchronizationManager = createSynchronizationManager();
          current = new DatwallKernel(context, permissionManager, packageSetupManager, updateChecker, packageStore,
              kernelHolderLazy, kernelWrapperLazy, notificationHelper, packageMonitor, networkTypeHelper,
              legacyConfigurationHelper, bubbleServiceHelper, firewallHelper, synchronizationManager);
          r7.a_2.b(kernelInstanceHolder, current);
          kernelInstanceHolder = current;
        }
        holder = current;
      }
    }
    return (DatwallKernel) holder;
  }

  /**
   * Returns the shared DbContext.instance once it is set. Otherwise the database is built for the
   * file "data_1.db" under the DbContext.Companion lock and stored there.
   */
  public final DbContext createDbContext() {
    Context context = g6.a_2.a(applicationContextModule);
    DbContext.Companion companion = DbContext.Companion;
    q1.x_2 database = DbContext.instance;
    if (database == null) {
      synchronized (companion) {
        database = q1.w_2.a(context, DbContext.class, "data_1.db").b();
        DbContext.instance = (DbContext) database;
      }
    }
    return (DbContext) database;
  }

  /**
   * The DAO getters below throw NullPointerException with the given message if DbContext returns
   * null.
   */
  public final DataPackageDao createDataPackageDao() {
    DbContext dbContext = createDbContext();
    DataPackageDao dataPackageDao = dbContext.getDataPackageDao();
    Objects.requireNonNull(dataPackageDao, "Cannot return null from a non-@Nullable @Provides method");
    return dataPackageDao;
  }

  public final SimDao createSimDao() {
    DbContext dbContext = createDbContext();
    SimDao simDao = dbContext.getSimDao();
    Objects.requireNonNull(simDao, "Cannot return null from a non-@Nullable @Provides method");
    return simDao;
  }

  /**
   * Picks the usage manager by API level: 23 (Android 6.0) and above use
   * NetworkUsageManagerDefault, and lower levels use NetworkUsageManagerLegacy.
   */
  public final NetworkUsageManager createNetworkUsageManager() {
    // Both providers are cached, but only one get() is called. Each get() builds a new manager, so
    // callers never share an instance.
    s7.a_2<NetworkUsageManagerDefault> defaultProvider = networkUsageManagerDefaultProvider;
    if (defaultProvider == null) {
      defaultProvider = new SwitchingProvider<>(componentSelf, 8);
      networkUsageManagerDefaultProvider = defaultProvider;
    }
    s7.a_2<NetworkUsageManagerLegacy> legacyProvider = this.networkUsageManagerLegacyProvider;
    if (legacyProvider == null) {
      legacyProvider = new SwitchingProvider<>(componentSelf, 9);
      this.networkUsageManagerLegacyProvider = legacyProvider;
    }
    Object manager;
    if (Build.VERSION.SDK_INT >= 23) {
      manager = defaultProvider.get();
    } else {
      manager = legacyProvider.get();
    }
    return (NetworkUsageManager) manager;
  }

  public final PurchasedPackageRepository createPurchasedPackageRepository() {
    // The purchased-package DAO, DataPackageDao and SimDao all come from the same DbContext
    // instance.
    DbContext dbContext = createDbContext();
    PurchasedPackageDao purchasedPackageDao = dbContext.getPurchasedPackageDao();
    Objects.requireNonNull(purchasedPackageDao, "Cannot return null from a non-@Nullable @Provides method");
    DataPackageDao dataPackageDao = createDataPackageDao();
    SimDao simDao = createSimDao();
    return new PurchasedPackageRepository(purchasedPackageDao, dataPackageDao, simDao);
  }

  public final SimRepository createSimRepository() {
    return new SimRepository(createSimDao(), createDataPackageDao());
  }

  public final SynchronizationManager createSynchronizationManager() {
    return new SynchronizationManager(g6.a_2.a(applicationContextModule), createUserDataBytesManager(),
        createUssdHelper(), createSimManager(), createSimRepository());
  }

  public final UpdateChecker createUpdateChecker() {
    return new UpdateChecker(g6.a_2.a(applicationContextModule), createLicenseRepository(), createFileShareHelper());
  }

  public final UserDataBytesManager createUserDataBytesManager() {
    return new UserDataBytesManager(createUserDataBytesRepository(), createSimManager(), createUsageGeneralRepository());
  }

  /**
   * Each call returns a new service component builder tied to this component.
   */
  @Override
  public m7.d_2 c() {
    return new ServiceComponentBuilderImpl(componentSelf, null);
  }

  /**
   * Each call returns a new activity-retained component builder tied to this component.
   */
  @Override
  public m7.b_2 e() {
    return new ActivityRetainedComponentBuilderImpl(componentSelf, null);
  }

  public final FirewallHelper createFirewallHelper() {
    return new FirewallHelper(g6.a_2.a(applicationContextModule), createLicenseRepository(),
        createPermissionManager(), createNotificationHelper());
  }

  public final LegacyConfigurationHelper createLegacyConfigurationHelper() {
    return new LegacyConfigurationHelper(g6.a_2.a(applicationContextModule), createAppRepository());
  }

  public final FileShareHelper createFileShareHelper() {
    return new FileShareHelper(g6.a_2.a(applicationContextModule));
  }

  public final NotificationHelper createNotificationHelper() {
    return new NotificationHelper(g6.a_2.a(applicationContextModule));
  }

  /**
   * The one PackageMonitor, built with the cached AppRepository. Provider 10,
   * injectPackageMonitorReceiver and createKernel() all receive this same instance.
   */
  public final PackageMonitor createPackageMonitor() {
    Object holder = packageMonitorHolder;
    if (holder instanceof r7.b_2) {
      synchronized (holder) {
        Object current = packageMonitorHolder;
        if (current instanceof r7.b_2) {
          current = new PackageMonitor(g6.a_2.a(applicationContextModule), createAppRepository());
          r7.a_2.b(packageMonitorHolder, current);
          packageMonitorHolder = current;
        }
        holder = current;
      }
    }
    return (PackageMonitor) holder;
  }

  public final PermissionManager createPermissionManager() {
    return new PermissionManager(g6.a_2.a(applicationContextModule));
  }

  /**
   * One provider class serves several bindings, chosen by id: 0 to 4 are worker factories, 5 and 6
   * wrap the kernel, 7 is LicenseRepository, 8 and 9 are the usage managers and 10 is
   * PackageMonitor.
   */
  public static final class SwitchingProvider<T> implements s7.a_2<T> {
    public final AppComponent componentSelf;

    public final int id;

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Cases 5, 6 and 10 return objects built around cached single instances. The other cases
      // construct a new object on each get().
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
          return (T) new KernelHolder(componentSelf.createKernel());
        case 6:
          return (T) new KernelWrapper(componentSelf.createKernel());
        case 7:
          return (T) componentSelf.createLicenseRepository();
        case 8:
          return (T) new NetworkUsageManagerDefault(g6.a_2.a(componentSelf.applicationContextModule), componentSelf.createSimManager());
        case 9:
          return (T) new NetworkUsageManagerLegacy(componentSelf.createTrafficRepository(), componentSelf.createSimManager());
        case 10:
          return (T) componentSelf.createPackageMonitor();
        // Any id outside 0 to 10 is a wiring error and fails with AssertionError carrying the id.
        default:
          throw new AssertionError(id);
      }
    }

    public SwitchingProvider(AppComponent componentSelfParam, int idParam) {
      this.componentSelf = componentSelfParam;
      this.id = idParam;
    }
  }

  /**
   * Service-scoped injector. Everything it hands out is either built per call or taken from the
   * single instances held by the parent AppComponent.
   */
  public static final class ServiceComponentImpl extends ServiceComponentBase {
    public final AppComponent componentSelf;

    public ServiceComponentImpl(AppComponent componentSelfParam, Service service) {
      this.componentSelf = componentSelfParam;
    }

    @Override
    public void injectDatwallService(DatwallService Param) {
      Param.licenseRepository = componentSelf.createLicenseRepository();
      Param.userDataBytesRepository = componentSelf.createUserDataBytesRepository();
      Param.simManager = componentSelf.createSimManager();
      Param.trafficTracker = componentSelf.createTrafficTracker();
      AppComponent component = componentSelf;
      // TrafficRegistration is stored on the parent AppComponent, not on this service component,
      // so every DatwallService injection gets the same instance.
      Object holder = component.trafficRegistrationHolder;
      if (holder instanceof r7.b_2) {
        synchronized (holder) {
          Object current = component.trafficRegistrationHolder;
          // Rechecked under the lock so that concurrent service injections cannot build two
          // registrations.
          if (current instanceof r7.b_2) {
            // The registration receives the same cached TrafficTracker and AppRepository that the
            // service fields above received.
            current = new TrafficRegistration(g6.a_2.a(component.applicationContextModule), component.createNetworkUsageManager(),
                component.createAppRepository(), component.createUserDataBytesManager(),
                new NetworkTypeHelper(g6.a_2.a(component.applicationContextModule)), component.createSimManager(),
                component.createTrafficRepository(), component.createTrafficTracker());
            r7.a_2.b(component.trafficRegistrationHolder, current);
            component.trafficRegistrationHolder = current;
          }
          holder = current;
        }
      }
      Param.trafficRegistration = (TrafficRegistration) holder;
    }

    @Override
    public void injectBubbleFloatingService(BubbleFloatingService Param) {
      Param.notificationHelper = componentSelf.createNotificationHelper();
      Param.appRepository = componentSelf.createAppRepository();
      Param.iconManager = AppComponent.iconManagerOf(componentSelf);
      // Chosen by API level in createNetworkUsageManager(); this is a new manager, not shared with
      // other callers.
      Param.networkUsageManager = componentSelf.createNetworkUsageManager();
      Param.dateCalendarUtils = AppComponent.dateCalendarUtilsOf(componentSelf);
      Param.trafficTracker = componentSelf.createTrafficTracker();
      AppComponent component = componentSelf;
      Param.bubbleServiceHelper = new BubbleServiceHelper(g6.a_2.a(component.applicationContextModule),
          component.createLicenseRepository(), component.createPermissionManager());
    }

    @Override
    public void injectFirewallService(FirewallService Param) {
      Param.appRepository = componentSelf.createAppRepository();
      componentSelf.createNotificationHelper();
      Param.trafficTracker = componentSelf.createTrafficTracker();
      Param.permissionManager = componentSelf.createPermissionManager();
    }
  }

  public static final class ServiceComponentBuilderImpl implements m7.d_2 {
    public Service service;

    public final AppComponent componentSelf;

    public ServiceComponentBuilderImpl(AppComponent componentSelfParam, ServiceBuilderAccess access) {
      this.componentSelf = componentSelfParam;
    }
  }

  /**
   * Retained across activity recreation. It owns one lifecycle object and creates activity
   * component builders.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedComponentSelf = this;

    public volatile Object lifecycleHolder = new r7.b_2();

    public final AppComponent componentSelf;

    public ActivityRetainedComponentImpl(AppComponent componentSelfParam, RetainedComponentAccess access) {
      this.componentSelf = componentSelfParam;
    }

    /**
     * Builds the lifecycle object once per retained component, with the same double-checked
     * pattern as the AppComponent holders.
     */
    @Override
    public k7.a_2 b() {
      Object holder = lifecycleHolder;
      if (holder instanceof r7.b_2) {
        synchronized (holder) {
          Object current = lifecycleHolder;
          if (current instanceof r7.b_2) {
            current = new o7.c_2.d_2();
            r7.a_2.b(lifecycleHolder, current);
            lifecycleHolder = current;
          }
          holder = current;
        }
      }
      return (k7.a_2) holder;
    }

    @Override
    public m7.a_2 a() {
      return new ActivityComponentBuilderImpl(componentSelf, activityRetainedComponentSelf, null);
    }

    /**
     * Supplies view model providers by class name. Nothing is cached here except the providers
     * themselves; each get() builds a new view model.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponentBase {
      public volatile s7.a_2<ApplicationStatusViewModel> applicationStatusViewModelProvider;

      public volatile s7.a_2<ApplicationsViewModel> applicationsViewModelProvider;

      public volatile s7.a_2<DashboardViewModel> dashboardViewModelProvider;

      public volatile s7.a_2<EditUserDataBytesViewModel> editUserDataBytesViewModelProvider;

      public volatile s7.a_2<HistoryViewModel> historyViewModelProvider;

      public volatile s7.a_2<PackagesConfigurationViewModel> packagesConfigurationViewModelProvider;

      public volatile s7.a_2<PackagesViewModel> packagesViewModelProvider;

      public volatile s7.a_2<PermissionsViewModel> permissionsViewModelProvider;

      public volatile s7.a_2<Purchase2ViewModel> purchase2ViewModelProvider;

      public volatile s7.a_2<ResumeViewModel> resumeViewModelProvider;

      public volatile s7.a_2<SettingsViewModel> settingsViewModelProvider;

      public volatile s7.a_2<SetupViewModel> setupViewModelProvider;

      public volatile s7.a_2<SimsConfigurationViewModel> simsConfigurationViewModelProvider;

      public volatile s7.a_2<SinglePermissionViewModel> singlePermissionViewModelProvider;

      public volatile s7.a_2<StartAccessibilityServiceViewModel> startAccessibilityServiceViewModelProvider;

      public volatile s7.a_2<UpdateViewModel> updateViewModelProvider;

      public volatile s7.a_2<UsageAppDetailsViewModel> usageAppDetailsViewModelProvider;

      public volatile s7.a_2<UsageGeneralViewModel> usageGeneralViewModelProvider;

      public volatile s7.a_2<UsageViewModel> usageViewModelProvider;

      public final ViewModelComponentImpl viewModelComponentSelf = this;

      public final AppComponent componentSelf;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public ViewModelComponentImpl(AppComponent componentSelfParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam, h1.y_2 savedStateHandle) {
        this.componentSelf = componentSelfParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      /**
       * The 19 keys here must stay identical to the names in ActivityComponentImpl.a(). Each id
       * must match the case in ViewModelSwitchingProvider.get() that builds that class.
       */
      @Override
      public Map<String, s7.a_2<h1.a0_2>> a() {
        h1.v_2 mapBuilder = new h1.v_2(19);
        s7.a_2<ApplicationStatusViewModel> applicationStatusProvider = applicationStatusViewModelProvider;
        if (applicationStatusProvider == null) {
          applicationStatusProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 0);
          applicationStatusViewModelProvider = applicationStatusProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.activation.ApplicationStatusViewModel", applicationStatusProvider);
        s7.a_2<ApplicationsViewModel> applicationsProvider = applicationsViewModelProvider;
        if (applicationsProvider == null) {
          applicationsProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 1);
          applicationsViewModelProvider = applicationsProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.applications.ApplicationsViewModel", applicationsProvider);
        s7.a_2<DashboardViewModel> dashboardProvider = dashboardViewModelProvider;
        if (dashboardProvider == null) {
          dashboardProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 2);
          dashboardViewModelProvider = dashboardProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.dashboard.DashboardViewModel", dashboardProvider);
        s7.a_2<EditUserDataBytesViewModel> editUserDataBytesProvider = editUserDataBytesViewModelProvider;
        if (editUserDataBytesProvider == null) {
          editUserDataBytesProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 3);
          editUserDataBytesViewModelProvider = editUserDataBytesProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.resume.EditUserDataBytesViewModel", editUserDataBytesProvider);
        s7.a_2<HistoryViewModel> historyProvider = this.historyViewModelProvider;
        if (historyProvider == null) {
          historyProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 4);
          this.historyViewModelProvider = historyProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.history.HistoryViewModel", historyProvider);
        s7.a_2<PackagesConfigurationViewModel> packagesConfigurationProvider = packagesConfigurationViewModelProvider;
        if (packagesConfigurationProvider == null) {
          packagesConfigurationProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 5);
          packagesConfigurationViewModelProvider = packagesConfigurationProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel", packagesConfigurationProvider);
        s7.a_2<PackagesViewModel> packagesProvider = packagesViewModelProvider;
        if (packagesProvider == null) {
          packagesProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 6);
          packagesViewModelProvider = packagesProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.packages.PackagesViewModel", packagesProvider);
        s7.a_2<PermissionsViewModel> permissionsProvider = this.permissionsViewModelProvider;
        if (permissionsProvider == null) {
          permissionsProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 7);
          this.permissionsViewModelProvider = permissionsProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.permissions.PermissionsViewModel", permissionsProvider);
        s7.a_2<Purchase2ViewModel> purchaseProvider = this.purchase2ViewModelProvider;
        if (purchaseProvider == null) {
          purchaseProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 8);
          this.purchase2ViewModelProvider = purchaseProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.activation.Purchase2ViewModel", purchaseProvider);
        s7.a_2<ResumeViewModel> resumeProvider = this.resumeViewModelProvider;
        if (resumeProvider == null) {
          resumeProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 9);
          this.resumeViewModelProvider = resumeProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.resume.ResumeViewModel", resumeProvider);
        s7.a_2<SettingsViewModel> settingsProvider = this.settingsViewModelProvider;
        if (settingsProvider == null) {
          settingsProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 10);
          this.settingsViewModelProvider = settingsProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.settings.SettingsViewModel", settingsProvider);
        s7.a_2<SetupViewModel> setupProvider = this.setupViewModelProvider;
        if (setupProvider == null) {
          setupProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 11);
          this.setupViewModelProvider = setupProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.setup.SetupViewModel", setupProvider);
        s7.a_2<SimsConfigurationViewModel> simsConfigurationProvider = simsConfigurationViewModelProvider;
        if (simsConfigurationProvider == null) {
          simsConfigurationProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 12);
          simsConfigurationViewModelProvider = simsConfigurationProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.settings.SimsConfigurationViewModel", simsConfigurationProvider);
        s7.a_2<SinglePermissionViewModel> singlePermissionProvider = this.singlePermissionViewModelProvider;
        if (singlePermissionProvider == null) {
          singlePermissionProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 13);
          this.singlePermissionViewModelProvider = singlePermissionProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.permissions.SinglePermissionViewModel", singlePermissionProvider);
        s7.a_2<StartAccessibilityServiceViewModel> startAccessibilityProvider = startAccessibilityServiceViewModelProvider;
        if (startAccessibilityProvider == null) {
          startAccessibilityProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 14);
          startAccessibilityServiceViewModelProvider = startAccessibilityProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.permissions.StartAccessibilityServiceViewModel", startAccessibilityProvider);
        s7.a_2<UpdateViewModel> updateProvider = this.updateViewModelProvider;
        if (updateProvider == null) {
          updateProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 15);
          this.updateViewModelProvider = updateProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.update.UpdateViewModel", updateProvider);
        s7.a_2<UsageAppDetailsViewModel> usageAppDetailsProvider = this.usageAppDetailsViewModelProvider;
        if (usageAppDetailsProvider == null) {
          usageAppDetailsProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 16);
          this.usageAppDetailsViewModelProvider = usageAppDetailsProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.usage.UsageAppDetailsViewModel", usageAppDetailsProvider);
        s7.a_2<UsageGeneralViewModel> usageGeneralProvider = this.usageGeneralViewModelProvider;
        if (usageGeneralProvider == null) {
          usageGeneralProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 17);
          this.usageGeneralViewModelProvider = usageGeneralProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.resume.UsageGeneralViewModel", usageGeneralProvider);
        s7.a_2<UsageViewModel> usageProvider = usageViewModelProvider;
        if (usageProvider == null) {
          usageProvider = new ViewModelSwitchingProvider<>(componentSelf, activityRetainedComponent, viewModelComponentSelf, 18);
          usageViewModelProvider = usageProvider;
        }
        ((Map) mapBuilder.a).put("com.evsarel.paquetes.ui.usage.UsageViewModel", usageProvider);
        return mapBuilder.a();
      }

      public final SimInfoHelper createSimInfoHelper() {
        return new SimInfoHelper(componentSelf.createSimManager());
      }

      /**
       * Ids 0 to 18 follow the order of the map in ViewModelComponentImpl.a(). Adding a view model
       * needs a new id in that method, a new case here and a new name in
       * ActivityComponentImpl.a().
       */
      public static final class ViewModelSwitchingProvider<T> implements s7.a_2<T> {
        public final ViewModelComponentImpl viewModelComponent;

        public final int id;

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                LicenseRepository licenseRepository = component.componentSelf.createLicenseRepository();
                return (T) new ApplicationStatusViewModel(application, licenseRepository);
              }
            case 1:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                AppRepository appRepository = component.componentSelf.createAppRepository();
                IconManager iconManager = AppComponent.iconManagerOf(component.componentSelf);
                return (T) new ApplicationsViewModel(application, appRepository, iconManager);
              }
            case 2:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                AppRepository appRepository = component.componentSelf.createAppRepository();
                PermissionManager permissionManager = component.componentSelf.createPermissionManager();
                AppComponent appComponent = component.componentSelf;
                Context context = g6.a_2.a(appComponent.applicationContextModule);
                LicenseRepository bubbleLicenseRepository = appComponent.createLicenseRepository();
                PermissionManager bubblePermissionManager = appComponent.createPermissionManager();
                BubbleServiceHelper bubbleServiceHelper = new BubbleServiceHelper(context, bubbleLicenseRepository, bubblePermissionManager);
                FirewallHelper firewallHelper = component.componentSelf.createFirewallHelper();
                UssdHelper ussdHelper = component.componentSelf.createUssdHelper();
                return (T) new DashboardViewModel(application, appRepository, permissionManager, bubbleServiceHelper, firewallHelper, ussdHelper);
              }
            // Needs no Application, only the repository.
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
                SimInfoHelper simInfoHelper = component.createSimInfoHelper();
                PackageStore packageStore = component.componentSelf.createPackageStore();
                return (T) new PackagesConfigurationViewModel(simManager, simInfoHelper, packageStore);
              }
            case 6:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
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
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                PermissionManager permissionManager = component.componentSelf.createPermissionManager();
                return (T) new PermissionsViewModel(application, permissionManager);
              }
            case 8:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                LicenseRepository licenseRepository = component.componentSelf.createLicenseRepository();
                return (T) new Purchase2ViewModel(application, licenseRepository);
              }
            // StatisticsManager gets its own NetworkUsageManager, UserDataBytesRepository and
            // SimManager, separate from those passed straight to ResumeViewModel.
            case 9:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                SimManager simManager = component.componentSelf.createSimManager();
                UserDataBytesRepository userDataBytesRepository = component.componentSelf.createUserDataBytesRepository();
                SynchronizationManager synchronizationManager = component.componentSelf.createSynchronizationManager();
                AppComponent appComponent = component.componentSelf;
                Context context = g6.a_2.a(appComponent.applicationContextModule);
                NetworkUsageManager networkUsageManager = appComponent.createNetworkUsageManager();
                UserDataBytesRepository statisticsUserDataBytesRepository = appComponent.createUserDataBytesRepository();
                SimManager statisticsSimManager = appComponent.createSimManager();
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
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                AppComponent appComponent = component.componentSelf;
                SimManager simManager = appComponent.createSimManager();
                PackageStore packageStore = appComponent.createPackageStore();
                LicenseRepository licenseRepository = appComponent.createLicenseRepository();
                PackageSetupManager packageSetupManager = new PackageSetupManager(simManager, packageStore, licenseRepository);
                return (T) new SetupViewModel(application, packageSetupManager);
              }
            case 12:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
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
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                Context context = g6.a_2.a(component.componentSelf.applicationContextModule);
                i.t_2 accessibilityHelper = new i.t_2(context);
                return (T) new StartAccessibilityServiceViewModel(application, accessibilityHelper);
              }
            case 15:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                UpdateChecker updateChecker = component.componentSelf.createUpdateChecker();
                LicenseRepository licenseRepository = component.componentSelf.createLicenseRepository();
                return (T) new UpdateViewModel(application, updateChecker, licenseRepository);
              }
            case 16:
              {
                ViewModelComponentImpl component = viewModelComponent;
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                DateCalendarUtils dateCalendarUtils = AppComponent.dateCalendarUtilsOf(component.componentSelf);
                NetworkUsageManager networkUsageManager = component.componentSelf.createNetworkUsageManager();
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
                Application application = f1.c_2.a(component.componentSelf.applicationContextModule);
                NetworkUsageManager networkUsageManager = component.componentSelf.createNetworkUsageManager();
                SimManager simManager = component.componentSelf.createSimManager();
                AppRepository appRepository = component.componentSelf.createAppRepository();
                DateCalendarUtils dateCalendarUtils = AppComponent.dateCalendarUtilsOf(component.componentSelf);
                IconManager iconManager = AppComponent.iconManagerOf(component.componentSelf);
                return (T) new UsageViewModel(application, networkUsageManager, simManager, appRepository, dateCalendarUtils, iconManager);
              }
            // Any id outside 0 to 18 is a wiring error and fails with AssertionError carrying the
            // id.
            default:
              {
                int unknownId = id;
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

    public static final class ViewModelComponentBuilderImpl implements m7.e_2 {
      public h1.y_2 savedStateHandle;

      public final AppComponent componentSelf;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public ViewModelComponentBuilderImpl(AppComponent componentSelfParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam, ViewModelBuilderAccess access) {
        this.componentSelf = componentSelfParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }
    }

    public static final class ActivityComponentImpl extends ActivityComponentBase {
      public final ActivityComponentImpl activityComponentSelf = this;

      public final AppComponent componentSelf;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public ActivityComponentImpl(AppComponent componentSelfParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam, Activity activity) {
        this.componentSelf = componentSelfParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      /**
       * Builds the view-model factory input: the Application, the set of view model class names
       * and a builder for the view model component.
       */
      @Override
      public n7.a_2.c_2 a() {
        Application application = f1.c_2.a(componentSelf.applicationContextModule);
        // The names must match the map keys in ViewModelComponentImpl.a(). A name missing from
        // either side leaves that view model unmatched.
        i.t_2 setBuilder = new i.t_2(19, 8);
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.activation.ApplicationStatusViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.applications.ApplicationsViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.dashboard.DashboardViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.resume.EditUserDataBytesViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.history.HistoryViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.packages.PackagesViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.permissions.PermissionsViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.activation.Purchase2ViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.resume.ResumeViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.settings.SettingsViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.setup.SetupViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.settings.SimsConfigurationViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.permissions.SinglePermissionViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.permissions.StartAccessibilityServiceViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.update.UpdateViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.usage.UsageAppDetailsViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.resume.UsageGeneralViewModel");
        ((List) setBuilder.a).add("com.evsarel.paquetes.ui.usage.UsageViewModel");
        // An empty list gives the empty set and a single name gives a singleton. Otherwise the
        // result is an unmodifiable copy in which any duplicate names collapse to one.
        Set viewModelKeys = ((List) setBuilder.a).isEmpty() ? Collections.emptySet()
            : ((List) setBuilder.a).size() == 1 ? Collections.singleton(((List) setBuilder.a).get(0))
            : Collections.unmodifiableSet(new HashSet<>((List) setBuilder.a));
        ViewModelComponentBuilderImpl viewModelComponentBuilder = new ViewModelComponentBuilderImpl(componentSelf, activityRetainedComponent, null);
        return new n7.a_2.c_2(application, viewModelKeys, viewModelComponentBuilder);
      }

      @Override
      public void injectAppControlActivity(AppControlActivity Param) {
        Param.iconManager = AppComponent.iconManagerOf(componentSelf);
      }

      @Override
      public void injectExceptionsActivity(ExceptionsActivity Param) {
        Param.fileShareHelper = componentSelf.createFileShareHelper();
      }

      @Override
      public void injectSplashActivity(SplashActivity Param) {
      }

      @Override
      public void injectFragmentContainerActivity(FragmentContainerActivity Param) {
      }

      @Override
      public void injectDashboardControlActivity(DashboardControlActivity Param) {
      }

      @Override
      public void injectSettingsActivity(SettingsActivity Param) {
      }

      @Override
      public void injectMainActivity(MainActivity Param) {
      }

      @Override
      public void injectPermissionsActivity(PermissionsActivity Param) {
      }

      @Override
      public m7.c_2 j() {
        return new FragmentComponentBuilderImpl(componentSelf, activityRetainedComponent, activityComponentSelf, null);
      }

      @Override
      public void injectSetupActivity(SetupActivity Param) {
      }

      /**
       * Fragment injector. The license repository goes through the shared id-7 provider, and the
       * other fields are new objects.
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
        public void injectApplicationsFragment(ApplicationsFragment Param) {
          // Each injection wraps the same cached provider from the parent AppComponent, which
          // builds a new LicenseRepository per get().
          Param.licenseRepository = r7.a_2.a(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectEventsFragment(EventsFragment Param) {
          Param.fileShareHelper = componentSelf.createFileShareHelper();
        }

        @Override
        public void injectPackagesFragment(PackagesFragment Param) {
          Param.licenseRepository = r7.a_2.a(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectUsageAppDetailsFragment(UsageAppDetailsFragment Param) {
          Param.iconManager = AppComponent.iconManagerOf(componentSelf);
        }

        @Override
        public void injectResumeFragment(ResumeFragment Param) {
          Param.licenseRepository = r7.a_2.a(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectDashboardFragment(DashboardFragment Param) {
          Param.licenseRepository = r7.a_2.a(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectUsageFragment(UsageFragment Param) {
          Param.licenseRepository = r7.a_2.a(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectHistoryFragment(HistoryFragment Param) {
          Param.licenseRepository = r7.a_2.a(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        @Override
        public void injectFirewallFragment(FirewallFragment Param) {
          Param.licenseRepository = r7.a_2.a(AppComponent.licenseRepositoryProviderOf(componentSelf));
        }

        /**
         * Delegates to the enclosing activity component, so fragments get the same view model
         * names and builder wiring as their activity.
         */
        @Override
        public n7.a_2.c_2 a() {
          return activityComponent.a();
        }

        @Override
        public void injectUpdateFragment(UpdateFragment Param) {
        }

        @Override
        public void injectStatsFragment(StatsFragment Param) {
        }

        @Override
        public void injectCreditTransferFragment(CreditTransferFragment Param) {
        }

        @Override
        public void injectAboutFragment(SettingsActivity.AboutFragment Param) {
        }

        @Override
        public void injectApplicationStatusFragment(ApplicationStatusFragment Param) {
        }

        @Override
        public void injectAddDataDialog(AddDataDialog Param) {
        }

        @Override
        public void injectSinglePermissionFragment(SinglePermissionFragment Param) {
        }

        @Override
        public void injectSettingsHistoryFragment(SettingsActivity.HistoryFragment Param) {
        }

        @Override
        public void injectPackageListFragment(PackageListFragment Param) {
        }

        @Override
        public void injectDataTypeDialog(DataTypeDialog Param) {
        }

        @Override
        public void injectStartAccessibilityFragment(StartAccessibilityFragment Param) {
        }

        @Override
        public void injectHistoryHolderFragment(HistoryHolderFragment Param) {
        }

        @Override
        public void injectSettingsTaskFragment(SettingsTaskFragment Param) {
        }

        @Override
        public void injectBankTransferFragment(BankTransferFragment Param) {
        }

        @Override
        public void injectPurchaseFragment(PurchaseFragment Param) {
        }

        @Override
        public void injectSimCardFragment(SimCardFragment Param) {
        }

        @Override
        public void injectUsageFragment2(UsageFragment2 Param) {
        }

        @Override
        public void injectAppsListFragment(AppsListFragment Param) {
        }
      }

      public static final class FragmentComponentBuilderImpl implements m7.c_2 {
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
      }
    }

    public static final class ActivityComponentBuilderImpl implements m7.a_2 {
      public Activity activity;

      public final AppComponent componentSelf;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public ActivityComponentBuilderImpl(AppComponent componentSelfParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityBuilderAccess access) {
        this.componentSelf = componentSelfParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }
    }
  }

  public static final class ActivityRetainedComponentBuilderImpl implements m7.b_2 {
    public final AppComponent componentSelf;

    public ActivityRetainedComponentBuilderImpl(AppComponent componentSelfParam, RetainedBuilderAccess access) {
      this.componentSelf = componentSelfParam;
    }
  }
}
