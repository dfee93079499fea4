package ru.talrolor.di;

import com.lansatec.addpet.di.AddPetNavigationModule_ProvideAddPetNavigatorFactory;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.CrashEventDao;
import com.lansatec.database.dao.PushDataDao;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.analytics.di.CoreAnalyticsModule;
import com.torletor.platform.analytics.image.ImageLoadTrackingService;
import com.torletor.platform.analytics.image.ImageLoadTrackingServiceImpl;
import com.torletor.platform.analytics.image.ImageLoadTrackingServiceImpl_Factory;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.host.CmsConstructorSessionCacheInvalidator;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvideCmsConstructorSessionCacheInvalidatorFactory;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.push.collector.data.PushCollectorPeriodicWorker_Factory;
import com.torletor.platform.push.collector.data.PushCollectorPeriodicWorker_Factory_Impl;
import com.torletor.platform.push.collector.data.PushCollectorWorker_Factory;
import com.torletor.platform.push.collector.data.PushCollectorWorker_Factory_Impl;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideAuthApiFactory;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideCollectorRepositoryFactory;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory;
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl;
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource;
import com.torletor.platform.receivemethod.region.ReceiveMethodImageRegionProvider;
import com.torletor.platform.receivemethod.region.ReceiveMethodImageRegionProvider_Factory;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;
import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.config.domains.ApiDomainsGrowthBookSyncer;
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsHandler;
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsHandler_Factory;
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsWorker_Factory;
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsWorker_Factory_Impl;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideApplyPointsResetOnContextChangeFactory;
import ru.talrolor.ui.core.integration.ApplyPointsResetOnContextChange;
import ru.talrolor.workers.PushTokenDeliveryWorker_Factory;
import ru.talrolor.workers.PushTokenDeliveryWorker_Factory_Impl;
import ru.talrolor.workers.TargetSsidWatchWorker_Factory;
import ru.talrolor.workers.TargetSsidWatchWorker_Factory_Impl;

/*
 * Generated component implementation. The initialization step below wires worker
 * factories, crash handling, push collection and token delivery, and image-region
 * and image-load tracking providers.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  public InstanceFactory factoryProvider;
  public InstanceFactory factoryProvider2;
  public InstanceFactory factoryProvider3;
  public InstanceFactory factoryProvider4;
  public InstanceFactory factoryProvider5;
  public Provider<ImageLoadTrackingServiceImpl> imageLoadTrackingServiceImplProvider;
  public DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfImageRegionProvider;
  public Provider<OwnCrashlyticsHandler> ownCrashlyticsHandlerProvider;
  public NotificationsModule_ProvideANotificationsAnalyticsFactory provideANotificationsAnalyticsProvider;
  public Provider<ApiDomainsGrowthBookSyncer> provideApiDomainsGrowthBookSyncerProvider;
  public Provider<ApplyPointsDataSource> provideApplyPointsDataSourceProvider;
  public Provider<ApplyPointsResetOnContextChange> provideApplyPointsResetOnContextChangeProvider;
  public PushCollectorModule_ProvideAuthApiFactory provideAuthApiProvider2;
  public Provider<SharedFlow<CmsReloadPolicy.Auto>> provideCmsConstructorAutoReloadPoliciesProvider;
  public Provider<CmsConstructorSessionCacheInvalidator> provideCmsConstructorSessionCacheInvalidatorProvider;
  public PushCollectorModule_ProvideCollectorRepositoryFactory provideCollectorRepositoryProvider;
  public Provider<CrashEventDao> provideCrashEventDaoProvider;
  public Provider<ImageLoadTrackingService> provideImageLoadTrackingServiceProvider;
  public NotificationsModule_ProvideNotificationHealthFactory provideNotificationHealthProvider;
  public Provider<PushDataDao> providePushDataDaoProvider;
  public Provider<PushTokenRepositoryImpl> providePushTokenRepositoryImpl$pushtoken_androidProvider;
  public Provider<ReceiveMethodImageRegionProvider> receiveMethodImageRegionProvider;
  public final Provider<AppDispatchers> provideAppDispatchersProvider;
  public final DelegateFactory provideLentaLoggerProvider;
  public final Provider<CoroutineScope> provideAppScopeProvider;
  public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;
  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
  public final Provider<ApiDomainsConfigStore> provideApiDomainsConfigStoreProvider;
  public final TogglesModule_ProvidePreferenceToggleApiFactory providePreferenceToggleApiProvider;
  public final Provider<LentaDatabase> provideLentaDatabaseProvider;
  public final Provider<GrowthBookExperimentsProvider> provideGrowthBookExperimentsProvider$lentaonlineProvider;
  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
  public final DelegateFactory provideCachedUserRepositoryProvider;
  public final Provider<CartCache> provideCartCacheProvider;
  public final Provider<AddressesService> provideAddressesServiceProvider;
  public final DelegateFactory provideCoreAnalyticsProvider;
  public final Provider<ServicesApiAvailability> provideServicesApiAvailabilityProvider;
  public final KmpAddressModule_ProvideSelectedAddressDataSourceFactory provideSelectedAddressDataSourceProvider;
  public final AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory provideAuthStatusRepositoryProvider;
  public final Provider<SnowPlowHealthMetrics> provideSnowPlowHealthMetricsProvider;
  public final RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider;
  public final Provider<CmsConstructorCoordinatorImpl> provideCoordinatorImplProvider;

  /**
   * Builds the push-collector, crash-reporting, worker, image and app-scope providers. Every field
   * this reads, including the non-final ones set outside this method, must already be assigned
   * when it runs. Each factory keeps the provider reference it was handed, so assigning a field
   * again later does not reach providers built here.
   */
  public final void initialize40(final CoreAnalyticsModule coreAnalyticsModuleParam) {
    this.provideAuthApiProvider2 = new PushCollectorModule_ProvideAuthApiFactory(provideApiGatewayRetrofitFactoryProvider, provideTogglesRepositoryProvider);
    this.provideNotificationHealthProvider = new NotificationsModule_ProvideNotificationHealthFactory(provideSnowPlowHealthMetricsProvider);
    // DoubleCheck keeps one PushDataDao per component, created on the first get() and reused after
    // that, so every collector repository shares it.
    this.providePushDataDaoProvider = DoubleCheck.provider(new DatabaseModule_ProvidePushDataDaoFactory(provideLentaDatabaseProvider));
    // Not wrapped in DoubleCheck, so each get() builds a new collector repository. The auth API
    // and notification-health factories above are also unscoped and run again for each one.
    this.provideCollectorRepositoryProvider = new PushCollectorModule_ProvideCollectorRepositoryFactory(provideApplicationTypeProvider, provideAuthApiProvider2, provideLentaLoggerProvider, provideNotificationHealthProvider, provideServicesApiAvailabilityProvider, providePushDataDaoProvider);
    // InstanceFactory wraps one prebuilt worker factory, so get() always returns that same object.
    // The worker gets its repository from the provider above each time it needs one.
    this.factoryProvider = InstanceFactory.create(new PushCollectorWorker_Factory_Impl(new PushCollectorWorker_Factory(provideCollectorRepositoryProvider, provideLentaLoggerProvider)));
    // Uses the same repository provider as the one-shot worker above. Since that provider is
    // unscoped, the two workers never share a repository instance.
    this.factoryProvider2 = InstanceFactory.create(new PushCollectorPeriodicWorker_Factory_Impl(new PushCollectorPeriodicWorker_Factory(provideCollectorRepositoryProvider, provideLentaLoggerProvider)));
    // One CrashEventDao per component, shared by the crash worker below and by
    // ownCrashlyticsHandlerProvider. This keeps the code that records crash events and the code
    // that reads them on a single DAO.
    this.provideCrashEventDaoProvider = DoubleCheck.provider(new DatabaseModule_ProvideCrashEventDaoFactory(provideLentaDatabaseProvider));
    // The analytics and cached-user providers are DelegateFactory instances. Their targets must be
    // set before this worker's factory first asks them for a value.
    this.factoryProvider3 = InstanceFactory.create(new OwnCrashlyticsWorker_Factory_Impl(new OwnCrashlyticsWorker_Factory(provideCrashEventDaoProvider, provideCoreAnalyticsProvider, provideCartCacheProvider, provideCachedUserRepositoryProvider, providePreferencesApiProvider)));
    this.provideANotificationsAnalyticsProvider = new NotificationsModule_ProvideANotificationsAnalyticsFactory(provideCoreAnalyticsProvider);
    // The notifications-analytics factory is unscoped, so each worker built here gets its own
    // analytics object over the shared analytics provider.
    this.factoryProvider4 = InstanceFactory.create(new TargetSsidWatchWorker_Factory_Impl(new TargetSsidWatchWorker_Factory(provideTogglesRepositoryProvider, providePreferencesApiProvider, provideANotificationsAnalyticsProvider, provideLentaLoggerProvider)));
    // The delivery-processor factory is unscoped, but the repository it wraps is read from
    // providePushTokenRepositoryImpl$pushtoken_androidProvider. That field must be non-null before
    // this line.
    this.factoryProvider5 = InstanceFactory.create(new PushTokenDeliveryWorker_Factory_Impl(new PushTokenDeliveryWorker_Factory(new PushTokenModule_ProvidePushTokenDeliveryProcessor$pushtoken_androidFactory(providePushTokenRepositoryImpl$pushtoken_androidProvider))));
    // One tracking implementation per component, built lazily on the first get().
    this.imageLoadTrackingServiceImplProvider = DoubleCheck.provider(new ImageLoadTrackingServiceImpl_Factory(provideLentaLoggerProvider, provideTogglesRepositoryProvider));
    this.provideImageLoadTrackingServiceProvider = DoubleCheck.provider(new AddPetNavigationModule_ProvideAddPetNavigatorFactory(coreAnalyticsModuleParam, imageLoadTrackingServiceImplProvider));
    this.receiveMethodImageRegionProvider = DoubleCheck.provider(new ReceiveMethodImageRegionProvider_Factory(provideAppDispatchersProvider, provideSelectedAddressDataSourceProvider, provideAddressesServiceProvider));
    // This optional is always present, because it always wraps receiveMethodImageRegionProvider.
    // Consumers of the optional therefore share that single scoped region provider.
    this.optionalOfImageRegionProvider = new DaggerAppComponent$PresentJdkOptionalInstanceProvider<>(receiveMethodImageRegionProvider);
    // Scoped, so only one handler exists per component. It runs its work on the app-wide coroutine
    // scope.
    this.ownCrashlyticsHandlerProvider = DoubleCheck.provider(new OwnCrashlyticsHandler_Factory(provideCrashEventDaoProvider, provideAppScopeProvider));
    // Both provideCmsConstructorAutoReloadPoliciesProvider and provideCoordinatorImplProvider are
    // captured at this point, so they must be assigned before this line.
    this.provideCmsConstructorSessionCacheInvalidatorProvider = DoubleCheck.provider(new CmsHostAppModule_ProvideCmsConstructorSessionCacheInvalidatorFactory(provideAppScopeProvider, provideCmsConstructorAutoReloadPoliciesProvider, provideCoordinatorImplProvider));
    // Scoped, so the domain syncer is created at most once per component, however many times it is
    // requested.
    this.provideApiDomainsGrowthBookSyncerProvider = DoubleCheck.provider(new AppModule_ProvideApiDomainsGrowthBookSyncerFactory(provideLentaLoggerProvider, provideAppScopeProvider, provideGrowthBookExperimentsProvider$lentaonlineProvider, provideApiDomainsConfigStoreProvider, providePreferenceToggleApiProvider));
    // provideApplyPointsDataSourceProvider is not assigned in this method and must already be set.
    // Scoping keeps a single reset handler on the app scope.
    this.provideApplyPointsResetOnContextChangeProvider = DoubleCheck.provider(new UserModule_ProvideApplyPointsResetOnContextChangeFactory(provideAppScopeProvider, provideAddressesServiceProvider, provideAuthStatusRepositoryProvider, provideSelectedAddressDataSourceProvider, provideApplyPointsDataSourceProvider));
  }
}
