package ru.talrolor.di;
import android.content.Context;
import com.lansatec.addpet.di.AddPetModule_ProvidesIntoMapFactory;
import com.lansatec.addpet.di.AddPetViewModule_ProvideSubComponentFactoryFactory;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.android.analytics.AppErrorAnalyticsContext;
import com.lansatec.core.error.android.analytics.AppErrorShownFactory;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.push.PushDataRepository;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.analytics.bridgetech.data.BridgetechRestNetInterface;
import com.torletor.platform.analytics.bridgetech.repository.BridgetechRepository;
import com.torletor.platform.analytics.di.CoreAnalyticsModule;
import com.torletor.platform.analytics.di.CoreAnalyticsModule_ProvideBridgetechRepositoryFactory;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CompletePurchaseLoggedCache;
import com.torletor.platform.cart.CourierEtaBannerShownCache;
import com.torletor.platform.cart.CourierTimeTrackRepository;
import com.torletor.platform.cart.QrSkeletonHintCache;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCourierTimeTrackRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApi$cart_androidFactory;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.inappupdate.di.repository.InAppUpdateRepositoryModule;
import com.torletor.platform.inappupdate.di.repository.InAppUpdateRepositoryModule_ProvideUpdateApplicationPromocodeRepository$diFactory;
import com.torletor.platform.inappupdate.di.repository.InAppUpdateRepositoryModule_ProvideUsersPromocodesApi$diFactory;
import com.torletor.platform.inappupdate.repository.UpdateApplicationPromocodeRepository;
import com.torletor.platform.mockinterceptor.MockConfigRepository;
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.DeliveryTypeProvider;
import com.torletor.platform.netclient.ExperimentsHeaderResolver;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.orderstatus.di.OrderStatusDependencies;
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge;
import com.torletor.platform.payments.launcher.YandexPayLauncherBinder;
import com.torletor.platform.payments.launcher.YandexPayLauncherBinder_Factory;
import com.torletor.platform.profile.analytics.ProfileAnalytics;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.push.collector.data.repository.LentaPayPushDataRepository;
import com.torletor.platform.push.collector.data.repository.PushCollectorRepository;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideCollectorRepositoryFactory;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideLentaPayPushDataRepositoryFactory;
import com.torletor.platform.store.navigation.AppStoreData;
import com.torletor.platform.store.navigation.StoriesNavigationImpl;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.UserRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import org.openapitools.client.apis.PushNotificationsApi;

import retrofit2.Retrofit;
import ru.talrolor.config.ToggleProvider;
import ru.talrolor.config.analytics.AnalyticsUserDataUpdater;
import ru.talrolor.config.analytics.bridgetech.BridgetechUseCase;
import ru.talrolor.config.di.AnalyticsModule;
import ru.talrolor.config.di.AnalyticsModule_ProvideAnalyticsUserDataUpdaterFactory;
import ru.talrolor.config.di.AnalyticsModule_ProvideBridgetechUseCaseFactory;
import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.initialization.ServerAndTogglesSetter;
import ru.talrolor.kmp.network.AppNetworkEnvironmentNotifier;
import ru.talrolor.main.notifications.DeviceNotificationsEnabledTracker;
import ru.talrolor.main.notifications.DeviceNotificationsEnabledTracker_Factory;
import ru.talrolor.mock.MockAuthSyncCallback;
import ru.talrolor.notifications.NotificationHealthImpl;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.orderstatus.di.OrderStatusApiModule_ProvideOrderStatusDependenciesFactory;
import ru.talrolor.ui.orderstatus.di.OrderStatusApiModule_ProvideQrSkeletonHintCacheFactory;
import ru.talrolor.ui.snackbar.GlobalSnackbarAnalyticsHandler;
import ru.talrolor.ulybka.GalvenorCustomerSync;
import ru.talrolor.ulybka.UlybkaIntegrations;
import ru.talrolor.ulybka.di.UlybkaIntegrationsModule_ProvideGalvenorCustomerSyncFactory;

// Dependency wiring for the app component: sets up several providers in initialize41 and
// builds the push collector repository, the push notifications API and the stories navigation.
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    public Provider<DeviceNotificationsEnabledTracker> deviceNotificationsEnabledTrackerProvider;

    public Provider<AnalyticsUserDataUpdater> provideAnalyticsUserDataUpdaterProvider;

    public Provider<AppErrorAnalyticsContext> provideAppErrorAnalyticsContextProvider;

    public Provider<AppErrorShownFactory> provideAppErrorShownFactoryProvider;

    public Provider<BridgetechRepository> provideBridgetechRepositoryProvider;

    public Provider<BridgetechRestNetInterface> provideBridgetechRestNetInterfaceProvider;

    public Provider<BridgetechUseCase> provideBridgetechUseCaseProvider;

    public Provider<CourierTimeTrackRepository> provideCourierTimeTrackRepository$cart_androidProvider;

    public Provider<GlobalSnackbarAnalyticsHandler> provideGlobalSnackbarAnalyticsHandler$lentaonlineProvider;

    public Provider<LentaPayPushDataRepository> provideLentaPayPushDataRepositoryProvider;

    public Provider<GalvenorCustomerSync> provideGalvenorCustomerSyncProvider;

    public Provider<MockAuthSyncCallback> provideMockAuthSyncCallbackProvider;

    /**
     * This field is not final, and it is stored without DoubleCheck. Each get() may produce a new
     * checker, and it must be assigned before initialize41 reads it.
     */
    public NotificationsModule_ProvideNotificationStatusCheckerFactory provideNotificationStatusCheckerProvider;

    public CoreCartModule_ProvideOrderApi$cart_androidFactory provideOrderApi$cart_androidProvider;

    public Provider<OrderStatusDependencies> provideOrderStatusDependenciesProvider;

    public Provider<ProfileAnalytics> provideProfileAnalyticsProvider;

    public Provider<ScreenPushHandlerContainer> providePushContainerHandlerProvider;

    public Provider<QrSkeletonHintCache> provideQrSkeletonHintCacheProvider;

    public Provider<Retrofit> provideRetrofitBridgetechProvider;

    public Provider<ServerAndTogglesSetter> provideServerAndTogglesSetterProvider;

    public InitializationModule_ProvideSpecificActionsInitializerFactory provideSpecificActionsInitializerProvider;

    public Provider<UpdateApplicationPromocodeRepository> provideUpdateApplicationPromocodeRepository$diProvider;

    public Provider<UserRepository> provideUserModifyRepository$user_androidProvider;

    public Provider<YandexPayLaunchBridge> provideYandexPayLaunchBridgeProvider;

    public Provider<CartDependencies> providesCartDependenciesProvider;

    public Provider<YandexPayLauncherBinder> yandexPayLauncherBinderProvider;

    /**
     * Holds the instance given to the component when it was built. Every get() returns that same
     * object.
     */
    public final InstanceFactory applicationProvider;

    /**
     * Assigned once and never replaced. Factories created in initialize41 can keep a reference to
     * it.
     */
    public final Provider<Context> provideApplicationContextProvider;

    public final Provider<AppDispatchers> provideAppDispatchersProvider;

    /**
     * This is a DelegateFactory, so the provider can be handed to other factories before its real
     * delegate exists, which breaks construction cycles. A get() before the delegate is set throws
     * IllegalStateException. Callers cast the result to LentaLogger because the field is untyped.
     */
    public final DelegateFactory provideLentaLoggerProvider;

    public final Provider<CoroutineScope> provideAppScopeProvider;

    public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;

    public final Provider<ApiDomainsConfigStore> provideApiDomainsConfigStoreProvider;

    public final TogglesModule_ProvidePreferenceToggleApiFactory providePreferenceToggleApiProvider;

    public final Provider<ToggleProvider> provideToggleProvider$lentaonlineProvider;

    public final Provider<StoreType> provideStoreTypeProvider;

    /**
     * This is a DelegateFactory for the same reason as the logger: it can be wired into consumers
     * before its delegate is set.
     */
    public final DelegateFactory provideCachedUserRepositoryProvider;

    public final Provider<CartCache> provideCartCacheProvider;

    public final DelegateFactory provideCoreAnalyticsProvider;

    public final Provider<UlybkaIntegrations> provideUlybkaIntegrationsProvider;

    public final Provider<MockConfigRepository> provideMockConfigRepositoryProvider;

    public final Provider<TokenOverrideDataSource> provideTokenOverrideDataSourceProvider;

    public final Provider<PassportSession> providePassportSession$lentaonlineProvider;

    public final Provider<ServicesApiAvailability> provideServicesApiAvailabilityProvider;

    public final Provider<CourierEtaBannerShownCache> provideCourierEtaBannerShownCacheProvider;

    public final Provider<CompletePurchaseLoggedCache> provideCompletePurchaseLoggedCacheProvider;

    public final Provider<ServerChangeDataSource> provideServerChangeDataSourceProvider;

    public final Provider<CompletionLoyaltyRegistrationRepository> provideCompletionLoyaltyRegistrationRepositoryProvider;

    public final Provider<PushDataRepository> providePushDataRepositoryProvider;

    public final AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory provideAuthStatusRepositoryProvider;

    public final Provider<NotificationsUnreadContextResetCallback> provideNotificationsUnreadContextResetProvider;

    public final Provider<AppNetworkEnvironmentNotifier> provideAppNetworkEnvironmentNotifierProvider;

    public final DelegateFactory provideAndroidSessionTransitionRunner$lentaonlineProvider;

    public final Provider<CmsConstructorRepository> provideCmsConstructorRepositoryProvider;

    /**
     * Each factory keeps the provider fields exactly as they are when this method runs. Any field
     * read here must already be assigned at that moment, or the factory holds null and fails on
     * its first get(). The order of statements below relies on this.
     */
    public final void initialize41(
            CoreCartModule coreCartModule,
            AnalyticsModule analyticsModule,
            InAppUpdateRepositoryModule inAppUpdateRepositoryModule,
            CoreAnalyticsModule coreAnalyticsModule) {
        // Every DoubleCheck.provider wrapper in this method caches the first object it builds and
        // returns that same object on every later get(). Dependencies are only resolved on that
        // first get(), not here.
        this.provideAnalyticsUserDataUpdaterProvider =
                DoubleCheck.provider(
                        new AnalyticsModule_ProvideAnalyticsUserDataUpdaterFactory(
                                analyticsModule,
                                provideApplicationContextProvider,
                                provideCartCacheProvider,
                                providePreferencesApiProvider,
                                provideCoreAnalyticsProvider,
                                provideStoreTypeProvider,
                                provideLentaLoggerProvider,
                                provideCachedUserRepositoryProvider,
                                provideServicesApiAvailabilityProvider,
                                provideNotificationStatusCheckerProvider));
        // The user-modify repository provider passed here is not assigned in this method, so it
        // has to be set before initialize41 is called.
        this.provideGalvenorCustomerSyncProvider =
                DoubleCheck.provider(
                        new UlybkaIntegrationsModule_ProvideGalvenorCustomerSyncFactory(
                                provideAppScopeProvider,
                                applicationProvider,
                                provideAuthStatusRepositoryProvider,
                                provideCachedUserRepositoryProvider,
                                provideUserModifyRepository$user_androidProvider,
                                provideCompletionLoyaltyRegistrationRepositoryProvider,
                                provideUlybkaIntegrationsProvider));
        // The session transition runner is a DelegateFactory, so it can be passed before its
        // delegate is set. The mock auth sync callback is an ordinary field and must already be
        // assigned.
        this.provideServerAndTogglesSetterProvider =
                DoubleCheck.provider(
                        new InitializationModule_ProvideServerAndTogglesSetterFactory(
                                provideAppScopeProvider,
                                providePassportSession$lentaonlineProvider,
                                provideAndroidSessionTransitionRunner$lentaonlineProvider,
                                provideServerChangeDataSourceProvider,
                                providePreferenceToggleApiProvider,
                                provideApiDomainsConfigStoreProvider,
                                provideLentaLoggerProvider,
                                provideTokenOverrideDataSourceProvider,
                                provideMockConfigRepositoryProvider,
                                provideMockAuthSyncCallbackProvider,
                                provideNotificationsUnreadContextResetProvider,
                                androidToggleSessionProvider,
                                provideToggleProvider$lentaonlineProvider,
                                provideAppNetworkEnvironmentNotifierProvider));
        // The push container handler provider must be assigned before this point. This factory
        // keeps the field's current value, and a later assignment would not reach it.
        this.provideLentaPayPushDataRepositoryProvider =
                DoubleCheck.provider(
                        new PushCollectorModule_ProvideLentaPayPushDataRepositoryFactory(
                                providePushDataRepositoryProvider, providePushContainerHandlerProvider));
        this.provideRetrofitBridgetechProvider =
                DoubleCheck.provider(
                        new AddPetViewModule_ProvideSubComponentFactoryFactory(
                                coreAnalyticsModule, provideRetrofitFactoryProvider));
        // Reads provideRetrofitBridgetechProvider, which is assigned in the statement above.
        // Swapping these two statements would pass null.
        this.provideBridgetechRestNetInterfaceProvider =
                DoubleCheck.provider(
                        new AddPetModule_ProvidesIntoMapFactory(
                                coreAnalyticsModule, provideRetrofitBridgetechProvider));
        // Depends on the REST interface provider built just above. The REST interface, repository
        // and use case must be built in this order.
        this.provideBridgetechRepositoryProvider =
                DoubleCheck.provider(
                        new CoreAnalyticsModule_ProvideBridgetechRepositoryFactory(
                                coreAnalyticsModule, provideBridgetechRestNetInterfaceProvider));
        this.provideBridgetechUseCaseProvider =
                DoubleCheck.provider(
                        new AnalyticsModule_ProvideBridgetechUseCaseFactory(
                                analyticsModule,
                                provideBridgetechRepositoryProvider,
                                providePreferencesApiProvider,
                                provideLentaLoggerProvider));
        // The factory singleton takes no dependencies. DoubleCheck still limits it to one tracker
        // per component.
        this.deviceNotificationsEnabledTrackerProvider =
                DoubleCheck.provider(DeviceNotificationsEnabledTracker_Factory.InstanceHolder.INSTANCE);
        // The users-promocodes API factory is not wrapped in DoubleCheck itself. It is reached
        // only through the cached repository provider, so it runs at most once.
        this.provideUpdateApplicationPromocodeRepository$diProvider =
                DoubleCheck.provider(
                        new InAppUpdateRepositoryModule_ProvideUpdateApplicationPromocodeRepository$diFactory(
                                inAppUpdateRepositoryModule,
                                new InAppUpdateRepositoryModule_ProvideUsersPromocodesApi$diFactory(
                                        inAppUpdateRepositoryModule,
                                        provideApiGatewayRetrofitFactoryProvider),
                                provideAppDispatchersProvider,
                                provideLentaLoggerProvider));
        // The navigator, error-shown factory and error-analytics-context providers must be
        // assigned before this call.
        this.provideGlobalSnackbarAnalyticsHandler$lentaonlineProvider =
                DoubleCheck.provider(
                        new AppModule_ProvideGlobalSnackbarAnalyticsHandler$lentaonlineFactory(
                                provideCoreAnalyticsProvider,
                                provideNavigatorProvider,
                                provideAppErrorShownFactoryProvider,
                                provideAppErrorAnalyticsContextProvider));
        // This one is not wrapped in DoubleCheck, so each get() creates a new initializer.
        this.provideSpecificActionsInitializerProvider =
                new InitializationModule_ProvideSpecificActionsInitializerFactory(provideLentaLoggerProvider);
        // The Yandex Pay launch bridge provider must already be assigned here.
        this.yandexPayLauncherBinderProvider =
                DoubleCheck.provider(
                        new YandexPayLauncherBinder_Factory(provideYandexPayLaunchBridgeProvider));
        // The order API factory field must be set before this runs. The order status dependencies
        // below read this provider, so this statement has to come first.
        this.provideCourierTimeTrackRepository$cart_androidProvider =
                DoubleCheck.provider(
                        new CoreCartModule_ProvideCourierTimeTrackRepository$cart_androidFactory(
                                coreCartModule,
                                provideOrderApi$cart_androidProvider,
                                provideAppDispatchersProvider,
                                provideLentaLoggerProvider));
        this.provideQrSkeletonHintCacheProvider =
                DoubleCheck.provider(
                        OrderStatusApiModule_ProvideQrSkeletonHintCacheFactory.InstanceHolder.INSTANCE);
        // Reads the courier time-track and QR hint providers assigned just above. The cart
        // dependencies and profile analytics providers must be assigned beforehand.
        this.provideOrderStatusDependenciesProvider =
                DoubleCheck.provider(
                        new OrderStatusApiModule_ProvideOrderStatusDependenciesFactory(
                                providesCartDependenciesProvider,
                                provideProfileAnalyticsProvider,
                                provideCourierTimeTrackRepository$cart_androidProvider,
                                provideCourierEtaBannerShownCacheProvider,
                                provideCompletePurchaseLoggedCacheProvider,
                                provideCmsConstructorRepositoryProvider,
                                provideQrSkeletonHintCacheProvider));
    }

    @Override
    public final void inject(Object instance) {
    }

    /**
     * Nothing here is cached. Every call creates a new repository and a new
     * NotificationHealthImpl, and calls pushNotificationsApi(), which builds a new HTTP client and
     * Retrofit instance.
     */
    public final PushCollectorRepository pushCollectorRepository() {
        ApplicationType applicationType = applicationType();
        PushNotificationsApi api = pushNotificationsApi();
        // The cast is needed because the logger provider is an untyped DelegateFactory.
        LentaLogger logger = (LentaLogger) provideLentaLoggerProvider.get();
        SnowPlowHealthMetrics metrics = provideSnowPlowHealthMetricsProvider.get();
        return PushCollectorModule_ProvideCollectorRepositoryFactory.provideCollectorRepository(
                applicationType, api, logger,
                new NotificationHealthImpl(metrics),
                provideServicesApiAvailabilityProvider.get(),
                providePushDataDaoProvider.get());
    }

    /**
     * Builds a dedicated client for the push API, so its timeouts do not affect the factory's
     * other clients. Each call creates a new OkHttpClient and Retrofit.
     */
    public final PushNotificationsApi pushNotificationsApi() {
        NetClientConfig config = (NetClientConfig) provideNetClientConfig$lentaonlineProvider.get();
        DeliveryTypeProvider deliveryTypeProvider = provideDeliveryTypeProvider.get();
        TokenProvider tokenProvider = provideTokenProvider.get();
        TogglesRepository togglesRepository = provideTogglesRepositoryProvider.get();
        // Optional.of throws NullPointerException if the resolver provider returns null. An empty
        // Optional never reaches the factory.
        Optional<ExperimentsHeaderResolver> experimentsHeaderResolver =
                Optional.of(provideExperimentsHeaderResolverProvider.get());
        SnowPlowHealthMetrics metrics = provideSnowPlowHealthMetricsProvider.get();
        LentaLogger logger = (LentaLogger) provideLentaLoggerProvider.get();
        OkHttpClient baseClient = provideBaseOkHttpClientProvider.get();
        ApiGatewayRetrofitFactory factory =
                RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory.provideApiGatewayRetrofitFactory(
                        retrofitFactoryModule, config, deliveryTypeProvider, tokenProvider, togglesRepository,
                        experimentsHeaderResolver, metrics, logger, baseClient);
        // Push statistics calls use the toggle-defined timeout for reads and writes.
        long pushStatisticTimeout = provideTogglesRepositoryProvider.get().pushStatisticTimeout();
        // Starts from the factory's default builder for this API class, so only read and write
        // timeouts change. Interceptors and any other settings carry over.
        OkHttpClient.Builder clientBuilder = factory.defaultClientBuilder(PushNotificationsApi.class);
        // The toggle value is in milliseconds, and the Duration round-trip returns the same
        // number. For example, 5000 gives a 5-second read timeout. OkHttp treats 0 as no timeout
        // and rejects negative values with IllegalArgumentException.
        clientBuilder.readTimeout(Duration.ofMillis(pushStatisticTimeout).toMillis(), TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(Duration.ofMillis(pushStatisticTimeout).toMillis(), TimeUnit.MILLISECONDS);
        // The client copies the builder's settings as they are at this point, so changing
        // clientBuilder afterwards has no effect on it.
        OkHttpClient pushClient = new OkHttpClient(clientBuilder);
        Retrofit.Builder retrofitBuilder = factory.createRetrofitBuilder();
        // This replaces whatever client the factory's Retrofit builder already holds. Without it,
        // the toggle timeouts would not apply to push calls.
        retrofitBuilder.client(pushClient);
        PushNotificationsApi api = retrofitBuilder.build().create(PushNotificationsApi.class);
        // Throws NullPointerException if create returns null, so callers never receive a null API.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    /**
     * A new StoriesNavigationImpl is created on every call. Two callers never share state through
     * it.
     */
    public final StoriesNavigationImpl toStoreNavigation() {
        Context context = provideApplicationContextProvider.get();
        TogglesRepository togglesRepository = provideTogglesRepositoryProvider.get();
        AppStoreData appStoreData = provideAppStoreDataProvider.get();
        LentaLogger logger = (LentaLogger) provideLentaLoggerProvider.get();
        return new StoriesNavigationImpl(context, togglesRepository, appStoreData, logger);
    }

}
