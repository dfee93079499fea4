package ru.talrolor.di;

import android.content.Context;
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository;
import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideLoyaltyOnboardRepository$dataFactory;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.torletor.kmp.rate.RateFactory;
import com.torletor.kmp.rate.data.RateFeedbackHttpClient;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.SuccessRateOrderRepository;
import com.torletor.platform.cart.TipsAnalyticsRepository;
import com.torletor.platform.cart.TipsRepository;
import com.torletor.platform.cart.android.OrderStateCodeDataSource;
import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource;
import com.torletor.platform.developersettings.datasource.DeveloperPreferencesDataSource;
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvidesIntoMapFactory;
import com.torletor.platform.loyalty.di.LoyaltyModule_ProvidesLoyaltyApiFactory;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.preferences.DataStoreApi;
import com.torletor.platform.profile.analytics.ProfileAnalytics;
import com.torletor.platform.profile.android.AppRateDateManager;
import com.torletor.platform.profile.android.RateAppIsNeedShowRepository;
import com.torletor.platform.profile.api.UnAuthorizedCache;
import com.torletor.platform.profile.di.unauthorized.CacheUnAuthorizedModule_ProvideUnAuthorizedCacheFactory;
import com.torletor.platform.profile.session.ProfileSessionTransitionFacade;
import com.torletor.platform.rate.api.mvi.EvaluateOrderHostResolver;
import com.torletor.platform.rate.di.RateDependencies;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.rate.di.RateModule_ProvideRateFeedbackHttpClientFactory;
import com.torletor.platform.rate.di.RateModule_ProvidesIntoMapFactory;
import com.torletor.platform.rate.di.RateModule_ProvidesRateApiFactory;
import com.torletor.platform.rate.di.RateModule_ProvidesRateDependenciesFactory;
import com.torletor.platform.rateapp.RateAppAgainShowPeriodRepository;
import com.torletor.platform.rateapp.android.di.RateAppIsNeedShowModule_ProvideRateAppGetLastShowDateRepository$rateapp_androidFactory;
import com.torletor.platform.settings.datasource.SettingsDataSource;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.tab.di.TabDependencies;
import com.torletor.platform.tab.di.TabModule;
import com.torletor.platform.tab.di.TabModule_ProvidesIntoMapFactory;
import com.torletor.platform.tab.di.TabModule_ProvidesTabApiFactory;
import com.torletor.platform.tab.di.TabModule_ProvidesTabDependenciesFactory;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CheckRateOrderShownDataSource;
import com.torletor.platform.user.RateOrderBottomSheetVisibility;
import com.torletor.platform.user.UserXRecordingRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import ru.talrolor.config.ToggleProvider;
import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideRateFactoryFactory;
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepository;
import ru.talrolor.network.NetworkStorageApi;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule;
import ru.talrolor.ui.auth.di.SessionCoordinatorModule_ProvideProfileSessionTransitionFacade$lentaonlineFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideCheckRateOrderShownDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideRateOrderBottomSheetVisibilityFactory;
import ru.talrolor.ui.profile.di.ProfileAnalyticsModule_ProvideProfileAnalyticsFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperFeatureProviderFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperFeaturesDataSourceFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperPreferencesDataSourceFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperPreferencesProviderFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideDeveloperSettingsDataSourceFactory;
import ru.talrolor.ui.profile.di.ProfileDataSourceModule_ProvideSettingsDataSourceFactory;
import ru.talrolor.ui.profile.integration.DeveloperFeaturesProvider;
import ru.talrolor.ui.profile.integration.DeveloperPreferencesProvider;
import ru.talrolor.ui.rate.di.EvaluateOrderHostResolverModule_ProvideEvaluateOrderHostResolverFactory;
import ru.talrolor.ui.rateapp.di.AppRateDateManagerModule_ProvideAppRateDateManagerFactory;
import ru.talrolor.ui.rateapp.di.RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory;

/**
 * Dagger component implementation that owns every application-wide provider. Final fields must be
 * set in the constructor, while the non-final ones are filled in by initialize methods such as
 * initialize27, so any provider read there has to be assigned before that method runs.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    public final Provider<Context> provideApplicationContextProvider;
    public final Provider<AppDispatchers> provideAppDispatchersProvider;
    /**
     * A DelegateFactory is a placeholder that lets providers that depend on each other in a cycle
     * be wired before their target exists. The real provider is attached later with setDelegate,
     * and get() before that throws IllegalStateException.
     */
    public final DelegateFactory provideLentaLoggerProvider;
    public final Provider<CoroutineScope> provideAppScopeProvider;
    public final DelegateFactory provideAppContainerProvider;
    public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
    public final Provider<ApiDomainsConfigStore> provideApiDomainsConfigStoreProvider;
    public final TogglesModule_ProvidePreferenceToggleApiFactory providePreferenceToggleApiProvider;
    public final Provider<BrandConfigProvider> provideBrandConfigProvider;
    public final Provider<ToggleProvider> provideToggleProvider$lentaonlineProvider;
    public final Provider<Toggle> provideToggleProvider;
    public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
    public final Provider<DataStoreApi> provideDataStoreApiProvider;
    public final DelegateFactory provideCoreAnalyticsProvider;
    public final Provider<NetworkStorageApi> provideNetworkDataStorageProvider;
    public final Provider<TokenProvider> provideTokenProvider;
    public final Provider<ServicesApiAvailability> provideServicesApiAvailabilityProvider;
    public final Provider<SessionTokenDataSource> provideSessionTokenDataSource$lentaonlineProvider;
    public final DelegateFactory provideNetClientConfig$lentaonlineProvider;

    /**
     * These cannot be final because they are assigned in initialize27, an ordinary method, rather
     * than in the constructor.
     */
    public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
    public Provider<AppRateDateManager> provideAppRateDateManagerProvider;
    public Provider<RateAppAgainShowPeriodRepository> provideRateAppAgainShowPeriodRepositoryProvider;
    public Provider<RateAppIsNeedShowRepository> provideRateAppGetLastShowDateRepository$rateapp_androidProvider;
    public Provider<CheckRateOrderShownDataSource> provideCheckRateOrderShownDataSourceProvider;
    public Provider<RateOrderBottomSheetVisibility> provideRateOrderBottomSheetVisibilityProvider;
    public Provider<DeeplinkProcessingRepository> provideDeeplinkProcessingRepositoryProvider;
    public Provider<EvaluateOrderHostResolver> provideEvaluateOrderHostResolverProvider;
    public Provider<RateFactory> provideRateFactoryProvider;
    public Provider<RateFeedbackHttpClient> provideRateFeedbackHttpClientProvider;

    public Provider<SuccessRateOrderRepository> provideSuccessRateOrderRepository$cart_androidProvider;
    public PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider;
    public Provider<OrderRepository> provideOrderRepositoryProvider;
    public Provider<TipsRepository> provideTipsRepository$cart_androidProvider;
    public Provider<TipsAnalyticsRepository> provideTipsAnalyticsRepository$cart_androidProvider;
    public Provider<SupportMethodsDataSource> provideSupportMethodsDataSourceProvider;
    public SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory provideSupportMethodsAnalyticsProvider;
    public Provider<OrderStateCodeDataSource> provideOrderStateCodeDataSourceProvider;
    public Provider<UserXRecordingRepository> provideUserXRecordingRepositoryProvider;
    public RateDependenciesModule_ProvideRateRepositoryFactory provideRateRepositoryProvider;

    public Provider<RateDependencies> providesRateDependenciesProvider;

    public Provider<ProfileSessionTransitionFacade> provideProfileSessionTransitionFacade$lentaonlineProvider;

    public Provider<ProfileAnalytics> provideProfileAnalyticsProvider;

    public Provider<DeveloperSettingsDataSource> provideDeveloperSettingsDataSourceProvider;
    public Provider<DeveloperFeaturesProvider> provideDeveloperFeatureProvider;
    public Provider<DeveloperFeaturesDataSource> provideDeveloperFeaturesDataSourceProvider;
    public Provider<DeveloperPreferencesProvider> provideDeveloperPreferencesProvider;
    public Provider<DeveloperPreferencesDataSource> provideDeveloperPreferencesDataSourceProvider;
    public Provider<SettingsDataSource> provideSettingsDataSourceProvider;
    public LoyaltyModule_ProvidesIntoMapFactory providesIntoMapProvider10;
    public RateModule_ProvidesIntoMapFactory providesIntoMapProvider11;
    public TabModule_ProvidesIntoMapFactory providesIntoMapProvider12;
    public LoyaltyModule_ProvidesLoyaltyApiFactory providesLoyaltyApiProvider;
    public Provider<UnAuthorizedCache> provideUnAuthorizedCacheProvider;
    public Provider<TabDependencies> providesTabDependenciesProvider;
    public Provider<LoyaltyOnboardRepository> provideLoyaltyOnboardRepository$dataProvider;

    /**
     * Builds the rate, tab, loyalty, profile and developer-settings providers. Every field read
     * here is passed by its current value, so each one must already be non-null when this runs.
     * Assigning a field afterwards does not reach a factory already built here. The two module
     * instances are kept by the factories that take them, so their provides methods run on these
     * exact objects.
     */
    public final void initialize27(SessionCoordinatorModule sessionCoordinatorModule, TabModule tabModule) {
        // providesLoyaltyApiProvider is read but not assigned in this method, so it must be set
        // before initialize27 is called.
        this.providesIntoMapProvider10 = new LoyaltyModule_ProvidesIntoMapFactory(this.providesLoyaltyApiProvider);
        // DoubleCheck.provider caches the first result with double-checked locking. Every get() on
        // this component then returns the same instance, created lazily on first use.
        Provider<AppRateDateManager> appRateDateManagerProvider = DoubleCheck.provider(new AppRateDateManagerModule_ProvideAppRateDateManagerFactory(this.providePreferencesApiProvider));
        this.provideAppRateDateManagerProvider = appRateDateManagerProvider;
        Provider<RateAppAgainShowPeriodRepository> againShowPeriodProvider = DoubleCheck.provider(new RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory(this.provideTogglesRepositoryProvider, 0));
        this.provideRateAppAgainShowPeriodRepositoryProvider = againShowPeriodProvider;
        // Uses the two locals rather than fresh factories, so this repository shares the same
        // cached date manager and show-period repository as every other consumer.
        this.provideRateAppGetLastShowDateRepository$rateapp_androidProvider = DoubleCheck.provider(new RateAppIsNeedShowModule_ProvideRateAppGetLastShowDateRepository$rateapp_androidFactory(appRateDateManagerProvider, againShowPeriodProvider));
        this.provideCheckRateOrderShownDataSourceProvider = DoubleCheck.provider(new UserModule_ProvideCheckRateOrderShownDataSourceFactory(this.providePreferencesApiProvider));
        // The factory has no dependencies, so one shared factory instance is enough. DoubleCheck
        // still makes the object it returns a single cached instance.
        this.provideRateOrderBottomSheetVisibilityProvider = DoubleCheck.provider(UserModule_ProvideRateOrderBottomSheetVisibilityFactory.InstanceHolder.INSTANCE);
        // Read once and passed at the first argument position of the RateDependencies factory
        // below.
        DelegateFactory routerProvider = this.provideRouterProvider;
        Provider<DeeplinkProcessingRepository> deeplinkProcessingProvider = this.provideDeeplinkProcessingRepositoryProvider;
        this.provideEvaluateOrderHostResolverProvider = DoubleCheck.provider(new EvaluateOrderHostResolverModule_ProvideEvaluateOrderHostResolverFactory(this.provideNavigationStateStoreProvider, deeplinkProcessingProvider));
        this.provideRateFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideRateFactoryFactory(this.provideAppContainerProvider));
        this.provideRateFeedbackHttpClientProvider = DoubleCheck.provider(new RateModule_ProvideRateFeedbackHttpClientFactory(this.provideAppContainerProvider));
        // Local copies of fields, taken only to keep the long call below readable. Each copy holds
        // whatever the field held at this point, so a field still null here passes null into the
        // factory.
        Provider<AppDispatchers> dispatchersProvider = this.provideAppDispatchersProvider;
        DelegateFactory loggerProvider = this.provideLentaLoggerProvider;
        Provider<SuccessRateOrderRepository> successRateOrderProvider = this.provideSuccessRateOrderRepository$cart_androidProvider;
        DelegateFactory netClientConfigProvider = this.provideNetClientConfig$lentaonlineProvider;
        PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableProvider = this.providePaymentAvailableRepositoryProvider;
        Provider<OrderRepository> orderRepositoryProvider = this.provideOrderRepositoryProvider;
        Provider<TipsRepository> tipsProvider = this.provideTipsRepository$cart_androidProvider;
        Provider<SessionTokenDataSource> sessionTokenProvider = this.provideSessionTokenDataSource$lentaonlineProvider;
        Provider<TokenProvider> tokenProvider = this.provideTokenProvider;
        Provider<Context> contextProvider = this.provideApplicationContextProvider;
        Provider<TipsAnalyticsRepository> tipsAnalyticsProvider = this.provideTipsAnalyticsRepository$cart_androidProvider;
        // This and the next read only see the providers because they were assigned a few lines
        // above. Moving those assignments below this point would pass null into RateDependencies.
        Provider<RateAppIsNeedShowRepository> rateAppIsNeedShowProvider = this.provideRateAppGetLastShowDateRepository$rateapp_androidProvider;
        Provider<CheckRateOrderShownDataSource> checkRateOrderShownProvider = this.provideCheckRateOrderShownDataSourceProvider;
        Provider<SupportMethodsDataSource> supportMethodsProvider = this.provideSupportMethodsDataSourceProvider;
        Provider<TogglesRepository> togglesRepositoryProvider = this.provideTogglesRepositoryProvider;
        SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider = this.provideSupportMethodsAnalyticsProvider;
        Provider<OrderStateCodeDataSource> orderStateCodeProvider = this.provideOrderStateCodeDataSourceProvider;
        Provider<UserXRecordingRepository> userXRecordingProvider = this.provideUserXRecordingRepositoryProvider;
        RateDependenciesModule_ProvideRateRepositoryFactory rateRepositoryProvider = this.provideRateRepositoryProvider;
        Provider<GlobalSnackbarNotificator> snackbarProvider = this.provideGlobalSnackbarNotificatorProvider;
        Provider<CoroutineScope> appScopeProvider = this.provideAppScopeProvider;
        Provider<BrandConfigProvider> brandConfigProvider = this.provideBrandConfigProvider;
        Provider<RateOrderBottomSheetVisibility> bottomSheetVisibilityProvider = this.provideRateOrderBottomSheetVisibilityProvider;
        Provider<EvaluateOrderHostResolver> evaluateOrderHostResolverProvider = this.provideEvaluateOrderHostResolverProvider;
        Provider<RateFactory> rateFactoryProvider = this.provideRateFactoryProvider;
        Provider<RateFeedbackHttpClient> rateFeedbackHttpClientProvider = this.provideRateFeedbackHttpClientProvider;
        Provider<Toggle> toggleProvider = this.provideToggleProvider;
        // Arguments must follow the factory constructor's parameter order exactly. The generic
        // Provider arguments are type-checked, but routerProvider, loggerProvider and
        // netClientConfigProvider are raw DelegateFactory values, so swapping two of them still
        // compiles and wires the wrong dependency. If their delegates are still unset when
        // RateDependencies is first requested, get() throws.
        Provider<RateDependencies> rateDependenciesProvider = DoubleCheck.provider(new RateModule_ProvidesRateDependenciesFactory(routerProvider, dispatchersProvider, loggerProvider, successRateOrderProvider, netClientConfigProvider, paymentAvailableProvider, orderRepositoryProvider, tipsProvider, sessionTokenProvider, this.provideSessionInvalidationRequester$lentaonlineProvider, tokenProvider, contextProvider, tipsAnalyticsProvider, rateAppIsNeedShowProvider, checkRateOrderShownProvider, supportMethodsProvider, togglesRepositoryProvider, supportMethodsAnalyticsProvider, orderStateCodeProvider, userXRecordingProvider, rateRepositoryProvider, snackbarProvider, this.provideAuthStatusRepositoryProvider, appScopeProvider, brandConfigProvider, bottomSheetVisibilityProvider, evaluateOrderHostResolverProvider, rateFactoryProvider, rateFeedbackHttpClientProvider, toggleProvider));
        this.providesRateDependenciesProvider = rateDependenciesProvider;
        // This factory is not wrapped in DoubleCheck, so each get() runs the provides method
        // again. Only the RateDependencies it draws on is cached.
        RateModule_ProvidesRateApiFactory rateApiFactory = new RateModule_ProvidesRateApiFactory(rateDependenciesProvider);
        this.providesIntoMapProvider11 = new RateModule_ProvidesIntoMapFactory(rateApiFactory);
        // Reads provideRouterProvider directly, the same field captured into routerProvider above,
        // so both consumers receive the same router provider.
        Provider<TabDependencies> tabDependenciesProvider = DoubleCheck.provider(new TabModule_ProvidesTabDependenciesFactory(tabModule, this.provideRouterProvider));
        this.providesTabDependenciesProvider = tabDependenciesProvider;
        // Unscoped, like the rate API factory: each get() builds the API again on top of the
        // single cached TabDependencies.
        TabModule_ProvidesTabApiFactory tabApiFactory = new TabModule_ProvidesTabApiFactory(tabModule, tabDependenciesProvider);
        this.providesIntoMapProvider12 = new TabModule_ProvidesIntoMapFactory(tabModule, tabApiFactory);
        // provideCoreAnalyticsProvider is a DelegateFactory, so ProfileAnalytics can only be
        // created after its delegate has been set.
        this.provideProfileAnalyticsProvider = DoubleCheck.provider(new ProfileAnalyticsModule_ProvideProfileAnalyticsFactory(this.provideCoreAnalyticsProvider));
        this.provideProfileSessionTransitionFacade$lentaonlineProvider = DoubleCheck.provider(new SessionCoordinatorModule_ProvideProfileSessionTransitionFacade$lentaonlineFactory(sessionCoordinatorModule, this.provideAndroidSessionTransitionRunner$lentaonlineProvider, this.providePassportGuestTokenErrorDataSourceProvider));
        // Uses the same preferences factory as the rate-app date manager and the rate-order check.
        // How far they share one preferences object depends on that factory, which is not scoped
        // here.
        Provider<DeveloperSettingsDataSource> developerSettingsProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperSettingsDataSourceFactory(this.provideNetworkDataStorageProvider, this.provideServicesApiAvailabilityProvider, this.providePreferencesApiProvider));
        this.provideDeveloperSettingsDataSourceProvider = developerSettingsProvider;
        // The provider is kept in a local so the data source on the next line wraps this exact
        // cached instance, not a second one.
        Provider<DeveloperFeaturesProvider> developerFeaturesProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperFeatureProviderFactory(this.providePreferenceToggleApiProvider, this.provideToggleProvider$lentaonlineProvider, this.provideApiDomainsConfigStoreProvider, this.androidToggleSessionProvider));
        this.provideDeveloperFeatureProvider = developerFeaturesProvider;
        this.provideDeveloperFeaturesDataSourceProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperFeaturesDataSourceFactory(developerFeaturesProvider));
        // Same pattern as the features provider: one cached preferences provider is shared by the
        // field and by the data source built on it.
        Provider<DeveloperPreferencesProvider> developerPreferencesProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperPreferencesProviderFactory(this.provideDataStoreApiProvider, this.provideAppDispatchersProvider, this.providePreferencesApiProvider));
        this.provideDeveloperPreferencesProvider = developerPreferencesProvider;
        this.provideDeveloperPreferencesDataSourceProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideDeveloperPreferencesDataSourceFactory(developerPreferencesProvider));
        this.provideSettingsDataSourceProvider = DoubleCheck.provider(new ProfileDataSourceModule_ProvideSettingsDataSourceFactory(this.providePreferencesApiProvider, 0));
        // A dependency-free factory taken from its shared holder. DoubleCheck makes the cache
        // object a single instance for the whole component.
        this.provideUnAuthorizedCacheProvider = DoubleCheck.provider(CacheUnAuthorizedModule_ProvideUnAuthorizedCacheFactory.InstanceHolder.INSTANCE);
        // Cached once per component, combining the shared preferences source with the brand
        // configuration provider.
        this.provideLoyaltyOnboardRepository$dataProvider = DoubleCheck.provider(new CardNumberOneDataModule_ProvideLoyaltyOnboardRepository$dataFactory(this.providePreferencesApiProvider, this.provideBrandConfigProvider));
    }
}
