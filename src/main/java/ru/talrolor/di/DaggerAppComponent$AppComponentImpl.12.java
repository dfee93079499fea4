package ru.talrolor.di;
import android.content.Context;
import com.lansatec.core.analytics.adjust.AdjustDeviceIdRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.UserDao;
import com.gateway.api.v2.api.UsersTokensApi;
import com.torletor.kmp.auth.tokens.CredentialsStore;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.kmp.health.HealthMetricsRuntime;
import com.torletor.kmp.network.headers.Qrator;
import com.torletor.kmp.root.network.AppNetworkCapabilities;
import com.torletor.kmp.user.cache.api.kmp.UserCache;
import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.auth.di.CoreAuthModule;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthApiFactory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthApiV2Factory;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthRepositoryFactoryFactory;
import com.torletor.platform.entity.LogcatConfig;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.mockinterceptor.MockInterceptor;
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource;
import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.netclient.DeliveryTypeProvider;
import com.torletor.platform.netclient.RequestSessionEpoch;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory;
import com.torletor.platform.netclient.interceptors.AppStoreInterceptor_Factory;
import com.torletor.platform.profile.api.ProfileAndroidNavigation;
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryScheduler;
import com.torletor.platform.pushtoken.android.delivery.PushTokenSessionTransitionLock;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenRepositoryImpl$pushtoken_androidFactory;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvideUsersPushtokensApi$pushtoken_androidFactory;
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalTelemetry;
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl;
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.crashlytics.FirebaseCrashlyticsHandler;
import ru.talrolor.crashlytics.FirebaseCrashlyticsHandler_Factory;
import ru.talrolor.crashlytics.SentryHandler;
import ru.talrolor.kmp.KmpAppRootBinder;
import ru.talrolor.kmp.KmpAppRootHolder_Factory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideAppContainerFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideUserCacheFactory;
import ru.talrolor.logger.di.LentaLoggerModule;
import ru.talrolor.logger.di.LentaLoggerModule_ProvideLentaLoggerFactory;
import ru.talrolor.monitoring.MonitoringInterceptor;
import ru.talrolor.monitoring.QratorInterceptor;
import ru.talrolor.navigation.di.NavigationModule;
import ru.talrolor.navigation.di.NavigationModule_ProvideRouterFactory;
import ru.talrolor.network.ApiGatewayServerManager;
import ru.talrolor.network.NetworkModule;
import ru.talrolor.network.NetworkModule_ProvideAppNetworkCapabilities$lentaonlineFactory;
import ru.talrolor.network.NetworkModule_ProvideNetClientConfig$lentaonlineFactory;
import ru.talrolor.network.NetworkModule_ProvideNetworkHealthMetricsFactory;
import ru.talrolor.network.NetworkModule_ProvideOnSessionExpiredCallback$lentaonlineFactory;
import ru.talrolor.network.NetworkStorageApi;
import ru.talrolor.network.ServerManager;
import ru.talrolor.runtime.brand.AndroidBrandFeatureResolver_Factory;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvideAndroidSessionTransitionRunner$lentaonlineFactory;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvideCredentialsStore$lentaonlineFactory;
import ru.talrolor.ui.auth.di.TokenDataSourceModule;
import ru.talrolor.ui.auth.di.TokenDataSourceModule_ProvideAuthorizationPushReconcileFactory;
import ru.talrolor.ui.auth.di.TokenDataSourceModule_ProvideTokenDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideCachedUserRepositoryFactory;

/**
 * Holds one provider per binding. Final fields are assigned before initialize19 runs. Non-final
 * fields stay null until initialize19 assigns them, so nothing may read them earlier.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  /**
   * Assigned in initialize19 and not at construction, so it is null until that step has run.
   */
  public Provider<FirebaseCrashlyticsHandler> firebaseCrashlyticsHandlerProvider;

  public RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory provideApiGatewayRetrofitFactoryV2Provider;

  public Provider<AppNetworkCapabilities> provideAppNetworkCapabilities$lentaonlineProvider;

  public CoreAuthModule_ProvideAuthApiV2Factory provideAuthApiV2Provider;

  public CoreAuthModule_ProvideAuthRepositoryFactoryFactory provideAuthRepositoryFactoryProvider;

  public Provider<Function1<Boolean, Unit>> provideAuthorizationPushReconcileProvider;

  public Provider<CommandBuffer> provideCommandBufferProvider;

  public Provider<CredentialsStore> provideCredentialsStore$lentaonlineProvider;

  public Provider<HealthMetricsRuntime> provideNetworkHealthMetricsProvider;

  public Provider<Function1<RequestSessionEpoch, Unit>> provideOnSessionExpiredCallback$lentaonlineProvider;

  public Provider<ProfileAndroidNavigation> provideProfileAndroidNavigationProvider;

  public PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory providePushTokenRepository$pushtoken_androidProvider;

  public Provider<PushTokenRepositoryImpl> providePushTokenRepositoryImpl$pushtoken_androidProvider;

  public Provider<ReceiveMethodAndroidNavigation> provideReceiveMethodAndroidNavigationProvider;

  public Provider<TokenDataSource> provideTokenDataSourceProvider;

  public Provider<UserCache> provideUserCacheProvider;

  public Provider<UserDao> provideUserDaoProvider;

  public Provider<UsersTokensApi> provideUsersPushtokensApi$pushtoken_androidProvider;

  /**
   * An InstanceFactory returns the same bound instance on every get(); it never builds a new one.
   */
  public final InstanceFactory applicationProvider;

  public final Provider<Context> provideApplicationContextProvider;

  public final Provider<AppDispatchers> provideAppDispatchersProvider;

  /**
   * A DelegateFactory can be handed to other factories before its real provider exists, which is
   * how dependency cycles are closed. Calling get() before setDelegate throws
   * IllegalStateException, and setting a delegate twice also throws.
   */
  public final DelegateFactory provideLentaLoggerProvider;

  public final Provider<Dispatcher> provideNetworkDispatcherProvider;

  public final Provider<OkHttpClient> provideBaseOkHttpClientProvider;

  public final Provider<CoroutineScope> provideAppScopeProvider;

  public final DelegateFactory provideAppContainerProvider;

  public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;

  public final Provider<RetailBrandProvider> provideRetailBrandProvider;

  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;

  public final Provider<ApiDomainsConfigStore> provideApiDomainsConfigStoreProvider;

  public final Provider<QratorInterceptor> provideQratorInterceptorProvider;

  public final Provider<AppVersion> provideAppVersionProvider;

  public final Provider<LentaDatabase> provideLentaDatabaseProvider;

  public final Provider<ServerManager> provideServerManagerProvider;

  public final Provider<StoreType> provideStoreTypeProvider;

  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;

  public final DelegateFactory provideCachedUserRepositoryProvider;

  public final DelegateFactory kmpAppRootHolderProvider;

  public final Provider<LogcatConfig> provideLogcatConfigProvider;

  public final DelegateFactory provideCoreAnalyticsProvider;

  public final Provider<AdjustDeviceIdRepository> provideAdjustDeviceIdRepositoryProvider;

  public final Provider<AppDiagnosticsLogger> provideAppDiagnosticsLoggerProvider;

  public final Provider<KmpAppRootBinder> kmpAppRootBinderProvider;

  public final Provider<ApiGatewayServerManager> provideApiGatewayServerManagerProvider;

  public final Provider<MockInterceptor> provideMockInterceptorProvider;

  public final Provider<Qrator> provideSdkQratorProvider;

  public final Provider<MonitoringInterceptor> provideMonitoringInterceptorProvider;

  public final Provider<DeliveryTypeProvider> provideDeliveryTypeProvider;

  public final Provider<NetworkStorageApi> provideNetworkDataStorageProvider;

  public final Provider<TokenOverrideDataSource> provideTokenOverrideDataSourceProvider;

  public final Provider<TokenProvider> provideTokenProvider;

  public final Provider<PassportSession> providePassportSession$lentaonlineProvider;

  public final AppModule_ProvidePushTokenDeliveryStorageFactory providePushTokenDeliveryStorageProvider;

  public final Provider<PushTokenDeliveryScheduler> providePushTokenDeliverySchedulerProvider;

  public final Provider<ServicesApiAvailability> provideServicesApiAvailabilityProvider;

  public final Provider<PushTokenSessionTransitionLock> providePushTokenSessionTransitionLockProvider;

  public final Provider<SentryHandler> sentryHandlerProvider;

  public final Provider<PushTokenOperationalTelemetry> providePushTokenOperationalTelemetryProvider;

  /**
   * Every plain field read here must already be assigned, and every DelegateFactory filled here
   * must already exist. A factory keeps the Provider reference it receives at construction, so a
   * field that is still null at that moment stays null inside that factory.
   */
  public final void initialize19(TokenDataSourceModule tokenDataSourceModule,
      SessionCoordinatorModule sessionCoordinatorModule, LentaLoggerModule lentaLoggerModule, CoreAuthModule coreAuthModule,
      NetworkModule networkModule, NavigationModule navigationModule) {
    // DoubleCheck memoizes the result, so the router is built on the first get() and that same
    // instance is shared afterwards.
    DelegateFactory.setDelegate(this.provideRouterProvider, DoubleCheck.provider(new NavigationModule_ProvideRouterFactory(navigationModule, this.provideCommandBufferProvider)));
    DelegateFactory.setDelegate(this.provideAndroidSessionTransitionRunner$lentaonlineProvider, DoubleCheck.provider(new SessionCoordinatorModule_ProvideAndroidSessionTransitionRunner$lentaonlineFactory(sessionCoordinatorModule, this.providePassportSession$lentaonlineProvider, this.provideAndroidSessionTransitionActionFactory$lentaonlineProvider, this.provideAndroidSessionTransitionCompletionHandler$lentaonlineProvider, this.provideAppScopeProvider, this.provideRouterProvider, this.provideProfileAndroidNavigationProvider, this.provideReceiveMethodAndroidNavigationProvider, this.providePassportRequestGateProvider)));
    // This is a plain field, and the net client config on the next line captures it. If the two
    // lines are swapped, that factory receives null.
    this.provideOnSessionExpiredCallback$lentaonlineProvider = DoubleCheck.provider(new NetworkModule_ProvideOnSessionExpiredCallback$lentaonlineFactory(networkModule, this.provideAndroidSessionTransitionRunner$lentaonlineProvider, this.provideAppScopeProvider));
    // The config depends on the session-expired callback, and through it on the session transition
    // runner. The cycle is closed by the DelegateFactory, not by the order of these lines.
    DelegateFactory.setDelegate(this.provideNetClientConfig$lentaonlineProvider, DoubleCheck.provider(new NetworkModule_ProvideNetClientConfig$lentaonlineFactory(networkModule, this.providePreferencesApiProvider, this.provideServerManagerProvider, this.provideApiGatewayServerManagerProvider, this.provideApiDomainsConfigStoreProvider, this.provideMonitoringInterceptorProvider, this.provideDeliveryTypeProvider, this.provideTogglesRepositoryProvider, this.provideAppVersionProvider, this.provideStoreTypeProvider, this.provideQratorInterceptorProvider, this.provideLogcatConfigProvider, this.provideAdjustDeviceIdRepositoryProvider, this.provideTokenProvider, this.provideApplicationContextProvider, this.provideOnSessionExpiredCallback$lentaonlineProvider, this.provideProfileAndroidNavigationProvider, this.providePassportSession$lentaonlineProvider, this.providePassportRequestGateProvider, this.provideAppDispatchersProvider, this.provideMockInterceptorProvider, this.provideAppDiagnosticsLoggerProvider, this.provideGuestPassportSessionEnsurerProvider, this.provideNetworkDispatcherProvider)));
    this.provideCredentialsStore$lentaonlineProvider = DoubleCheck.provider(new SessionCoordinatorModule_ProvideCredentialsStore$lentaonlineFactory(sessionCoordinatorModule, this.provideTokenProvider, this.provideAuthStatusRepositoryProvider, this.providePreferencesApiProvider, this.provideNetworkDataStorageProvider));
    this.provideNetworkHealthMetricsProvider = DoubleCheck.provider(new NetworkModule_ProvideNetworkHealthMetricsFactory(networkModule, this.applicationProvider));
    this.provideAppNetworkCapabilities$lentaonlineProvider = DoubleCheck.provider(new NetworkModule_ProvideAppNetworkCapabilities$lentaonlineFactory(networkModule, this.providePreferencesApiProvider, this.provideServerManagerProvider, this.provideApiGatewayServerManagerProvider, this.provideBaseOkHttpClientProvider, this.provideMockInterceptorProvider, this.provideSdkQratorProvider, this.provideNetClientConfig$lentaonlineProvider, this.provideDeliveryTypeProvider, this.provideCredentialsStore$lentaonlineProvider, this.provideAndroidSessionTransitionActionFactory$lentaonlineProvider, this.provideTogglesRepositoryProvider, this.provideAndroidSessionTransitionRunner$lentaonlineProvider, this.provideNetworkDispatcherProvider, this.provideNetworkHealthMetricsProvider, this.provideAppDiagnosticsLoggerProvider, this.provideStoreTypeProvider, this.provideLogcatConfigProvider));
    // The brand feature resolver factory is created inline and not memoized. A new resolver is
    // built each time the holder is constructed, which happens only once because of DoubleCheck.
    DelegateFactory.setDelegate(this.kmpAppRootHolderProvider, DoubleCheck.provider(new KmpAppRootHolder_Factory(this.kmpAppRootBinderProvider, this.provideAppNetworkCapabilities$lentaonlineProvider, this.provideAndroidSessionTransitionActionFactory$lentaonlineProvider, this.provideApplicationTypeProvider, new AndroidBrandFeatureResolver_Factory(this.provideTogglesRepositoryProvider))));
    // The app container comes from the holder set on the line above, so the two share one holder
    // instance.
    DelegateFactory.setDelegate(this.provideAppContainerProvider, DoubleCheck.provider(new KmpAppRootModule_ProvideAppContainerFactory(this.kmpAppRootHolderProvider)));
    // The user cache comes from the memoized app container, so every user of this provider sees
    // the same cache.
    this.provideUserCacheProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideUserCacheFactory(this.provideAppContainerProvider));
    this.provideUserDaoProvider = DoubleCheck.provider(new DatabaseModule_ProvideUserDaoFactory(this.provideLentaDatabaseProvider));
    // This reads the user cache and DAO providers assigned on the two lines above, and they must
    // stay ahead of it.
    DelegateFactory.setDelegate(this.provideCachedUserRepositoryProvider, DoubleCheck.provider(new UserModule_ProvideCachedUserRepositoryFactory(this.provideUserCacheProvider, this.providePreferencesApiProvider, this.providePersonalPromotionsStoreProvider, this.provideAppScopeProvider, this.provideUserDaoProvider, this.provideRetailBrandProvider)));
    this.firebaseCrashlyticsHandlerProvider = DoubleCheck.provider(new FirebaseCrashlyticsHandler_Factory(this.provideCachedUserRepositoryProvider, this.provideAppScopeProvider));
    // The logger is set only after the crashlytics handler field exists. Before this line, earlier
    // holders of the logger DelegateFactory would throw if they called get().
    DelegateFactory.setDelegate(this.provideLentaLoggerProvider, DoubleCheck.provider(new LentaLoggerModule_ProvideLentaLoggerFactory(lentaLoggerModule, this.firebaseCrashlyticsHandlerProvider, this.sentryHandlerProvider, this.provideCartAnalyticsProvider, this.provideSnowPlowHealthMetricsProvider, this.provideTogglesRepositoryProvider)));
    // The store interceptor factory is created inline and not memoized, so the single memoized API
    // gets its own interceptor instance.
    this.provideUsersPushtokensApi$pushtoken_androidProvider = DoubleCheck.provider(new PushTokenModule_ProvideUsersPushtokensApi$pushtoken_androidFactory(this.provideApiGatewayRetrofitFactoryV2Provider, new AppStoreInterceptor_Factory(this.provideStoreTypeProvider)));
    // Both NotificationsModule factories are created inline and not memoized. They are resolved
    // only when this memoized repository is first built.
    this.providePushTokenRepositoryImpl$pushtoken_androidProvider = DoubleCheck.provider(new PushTokenModule_ProvidePushTokenRepositoryImpl$pushtoken_androidFactory(this.provideAppDispatchersProvider, this.provideUsersPushtokensApi$pushtoken_androidProvider, new NotificationsModule_ProvideTokenServicesFactory(this.provideLentaLoggerProvider, this.provideApplicationContextProvider), this.provideServicesApiAvailabilityProvider, this.provideLentaLoggerProvider, this.provideTogglesRepositoryProvider, this.providePreferencesApiProvider, this.providePushTokenDeliveryStorageProvider, this.providePushTokenDeliverySchedulerProvider, this.providePushTokenSessionTransitionLockProvider, this.providePushTokenOperationalTelemetryProvider, new NotificationsModule_ProvidePushTokenProductAnalyticsFactory(this.provideCoreAnalyticsProvider)));
    // This binding is not wrapped in DoubleCheck, but it draws from the memoized impl provider on
    // the line above.
    this.providePushTokenRepository$pushtoken_androidProvider = new PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory(this.providePushTokenRepositoryImpl$pushtoken_androidProvider);
    this.provideAuthorizationPushReconcileProvider = DoubleCheck.provider(new TokenDataSourceModule_ProvideAuthorizationPushReconcileFactory(tokenDataSourceModule, this.provideAppScopeProvider, this.providePushTokenRepository$pushtoken_androidProvider, this.provideLentaLoggerProvider));
    this.provideTokenDataSourceProvider = DoubleCheck.provider(new TokenDataSourceModule_ProvideTokenDataSourceFactory(tokenDataSourceModule, this.provideNetworkDataStorageProvider, this.providePreferencesApiProvider, this.provideTokenOverrideDataSourceProvider, this.provideAuthorizationPushReconcileProvider));
    // This is a local, unscoped factory, so the auth API is built again whenever the auth
    // repository factory is resolved.
    CoreAuthModule_ProvideAuthApiFactory authApiFactory = new CoreAuthModule_ProvideAuthApiFactory(coreAuthModule, this.provideApiGatewayRetrofitFactoryProvider);
    this.provideAuthRepositoryFactoryProvider = new CoreAuthModule_ProvideAuthRepositoryFactoryFactory(coreAuthModule, this.provideAppDispatchersProvider, authApiFactory, this.provideAuthApiV2Provider, this.provideLentaLoggerProvider, this.provideTogglesRepositoryProvider);
  }
}
