package ru.talrolor.di;

import android.content.ClipboardManager;
import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository;
import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.faq.FaqFeature;
import com.torletor.kmp.inappupdate.InAppUpdateFactory;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator;
import com.torletor.kmp.profile.ProfileFactory;
import com.torletor.kmp.profile.repository.UserClient;
import com.torletor.kmp.rateapp.RateAppScreens;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource;
import com.torletor.platform.developersettings.datasource.DeveloperPreferencesDataSource;
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource;
import com.torletor.platform.developersettings.datasource.MockDataSource;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.faq.di.FaqDependencies;
import com.torletor.platform.faq.di.FaqModule_ProvidesFaqApiFactory;
import com.torletor.platform.faq.di.FaqModule_ProvidesFaqDependenciesFactory;
import com.torletor.platform.faq.di.FaqModule_ProvidesIntoMapFactory;
import com.torletor.platform.hde.di.HdeDependencies;
import com.torletor.platform.hde.di.HdeModule;
import com.torletor.platform.hde.di.HdeModule_ProvideHelpdeskApiFactory;
import com.torletor.platform.hde.di.HdeModule_ProvidesHdeApiFactory;
import com.torletor.platform.hde.di.HdeModule_ProvidesHdeDependenciesFactory;
import com.torletor.platform.inappupdate.di.InAppUpdateDependencies;
import com.torletor.platform.inappupdate.di.InAppUpdateModule_ProvidesInAppUpdateApiFactory;
import com.torletor.platform.inappupdate.di.InAppUpdateModule_ProvidesInAppUpdateDependenciesFactory;
import com.torletor.platform.inappupdate.di.InAppUpdateModule_ProvidesIntoMapFactory;
import com.torletor.platform.inappupdate.di.SoftUpdateModule_ProvideUpdatedLentaApkFactory;
import com.torletor.platform.inappupdate.soft.UpdaterLenta;
import com.torletor.platform.lentapay.android.di.CoreLentaPayModule_ProvideNotificationManagerCompat$lentapay_androidFactory;
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.profile.analytics.ProfileAnalytics;
import com.torletor.platform.profile.android.AppRateDateManager;
import com.torletor.platform.profile.api.UnAuthorizedCache;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.di.ProfileModule_ProvidesIntoMapFactory;
import com.torletor.platform.profile.di.ProfileModule_ProvidesProfileApiFactory;
import com.torletor.platform.profile.di.ProfileModule_ProvidesProfileDependenciesFactory;
import com.torletor.platform.profile.session.ProfileSessionTransitionFacade;
import com.torletor.platform.rate.app.di.RateAppDependencies;
import com.torletor.platform.rate.app.di.RateAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.rate.app.di.RateAppModule_ProvidesRateAppApiFactory;
import com.torletor.platform.rate.app.di.RateAppModule_ProvidesRateAppDependenciesFactory;
import com.torletor.platform.rateapp.RateAppAgainShowPeriodRepository;
import com.torletor.platform.settings.datasource.SettingsDataSource;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideStoriesNavigationFactory;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.user.ClipboardRepository;
import com.torletor.platform.user.UserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideFaqFeatureFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideInAppUpdateFactoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideProfileFactoryFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideRateAppScreensFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideUserClientFactory;
import ru.talrolor.mock.MockAuthModule;
import ru.talrolor.mock.MockAuthModule_ProvideMockAuthSyncCallbackFactory;
import ru.talrolor.mock.MockAuthSyncCallback;
import ru.talrolor.mock.MockInterceptorModule;
import ru.talrolor.mock.MockInterceptorModule_ProvideMockDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideClipboardRepositoryFactory;

/**
 * Dagger component implementation that holds one provider per binding. Non-final fields are filled
 * by the initializeN methods, so any field read before its assigning method has run is still null
 * when it is captured.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  public DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfCmsPlacesReloadMiddlewareFactoryProvider;
  public Provider<AppRateDateManager> provideAppRateDateManagerProvider;
  public Provider<CategoriesSelectionResultRepository> provideCategoriesSelectionResultRepositoryProvider;
  public Provider<ClipboardManager> provideClipboardManagerProvider;
  public Provider<ClipboardRepository> provideClipboardRepositoryProvider;
  public Provider<AuthDeeplinkQueueDataSource> provideDeeplinkQueueDataSourceProvider;
  public Provider<DeveloperFeaturesDataSource> provideDeveloperFeaturesDataSourceProvider;
  public Provider<DeveloperPreferencesDataSource> provideDeveloperPreferencesDataSourceProvider;
  public Provider<DeveloperSettingsDataSource> provideDeveloperSettingsDataSourceProvider;
  public Provider<Function0<? extends FaqFeature>> provideFaqFeatureProvider;
  public Provider<FaqLinks> provideFaqLinksProvider;
  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
  public Provider<InAppUpdateFactory> provideInAppUpdateFactoryProvider;
  public Provider<Analytics> provideKmpAnalyticsProvider;
  public Provider<LoyaltyOnboardRepository> provideLoyaltyOnboardRepository$dataProvider;
  public Provider<LoyaltyProgramStatusCoordinator> provideLoyaltyProgramStatusCoordinatorProvider;
  public Provider<MockAuthSyncCallback> provideMockAuthSyncCallbackProvider;
  public Provider<MockDataSource> provideMockDataSourceProvider;
  public Provider<NotificationManagerCompat> provideNotificationManagerCompat$lentapay_androidProvider;
  /**
   * This is held as a bare factory, not a DoubleCheck, so each get() through it runs the module
   * method again instead of reusing one instance.
   */
  public NotificationsModule_ProvideNotificationStatusCheckerFactory provideNotificationStatusCheckerProvider;
  public Provider<ProfileAnalytics> provideProfileAnalyticsProvider;
  public Provider<ProfileFactory> provideProfileFactoryProvider;
  public Provider<ProfileSessionTransitionFacade> provideProfileSessionTransitionFacade$lentaonlineProvider;
  public Provider<RateAppAgainShowPeriodRepository> provideRateAppAgainShowPeriodRepositoryProvider;
  public Provider<RateAppScreens> provideRateAppScreensProvider;
  public Provider<SettingsDataSource> provideSettingsDataSourceProvider;
  public StoreNavigationModule_ProvideStoriesNavigationFactory provideStoriesNavigationProvider;
  public Provider<SubscriptionStatusRuntime> provideSubscriptionStatusRuntimeProvider;
  public SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory provideSupportMethodsAnalyticsProvider;
  public Provider<SupportMethodsDataSource> provideSupportMethodsDataSourceProvider;
  public Provider<TabBarFadeManagementRepository> provideTabBarFadeManagementRepositoryProvider;
  public Provider<UnAuthorizedCache> provideUnAuthorizedCacheProvider;
  public Provider<UpdaterLenta> provideUpdatedLentaApkProvider;
  public Provider<UserRepositoryApiGateway> provideUserApiGatewayRepository$user_androidProvider;
  public Provider<UserClient> provideUserClientProvider;
  public Provider<UserRepository> provideUserModifyRepository$user_androidProvider;
  public Provider<FaqDependencies> providesFaqDependenciesProvider;
  public HdeModule_ProvidesHdeApiFactory providesHdeApiProvider;
  public Provider<HdeDependencies> providesHdeDependenciesProvider;
  public Provider<InAppUpdateDependencies> providesInAppUpdateDependenciesProvider;
  /**
   * These map-entry factories are not wrapped in DoubleCheck, so each get() builds a fresh entry.
   * The dependencies objects behind them are memoized, so every entry shares one dependencies
   * instance.
   */
  public ProfileModule_ProvidesIntoMapFactory providesIntoMapProvider13;
  public InAppUpdateModule_ProvidesIntoMapFactory providesIntoMapProvider14;
  public FaqModule_ProvidesIntoMapFactory providesIntoMapProvider15;
  public RateAppModule_ProvidesIntoMapFactory providesIntoMapProvider16;
  public Provider<ProfileDependencies> providesProfileDependenciesProvider;
  public Provider<RateAppDependencies> providesRateAppDependenciesProvider;
  public final Provider<Context> provideApplicationContextProvider;
  public final Provider<AppDispatchers> provideAppDispatchersProvider;
  /**
   * DelegateFactory is set to its real provider elsewhere and forwards each get() to it. That lets
   * this method pass it to factories before the delegate is bound, provided no get() runs before
   * then. The field is typed as a raw DelegateFactory, so putting it in the wrong constructor slot
   * still compiles.
   */
  public final DelegateFactory provideLentaLoggerProvider;
  public final Provider<CoroutineScope> provideAppScopeProvider;
  public final DelegateFactory provideAppContainerProvider;
  public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;
  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
  public final Provider<AppVersion> provideAppVersionProvider;
  public final Provider<BrandConfigProvider> provideBrandConfigProvider;
  public final Provider<StoreType> provideStoreTypeProvider;
  public final DelegateFactory provideRouterProvider;

  /**
   * Wires the providers for user, profile, FAQ, rate-app, in-app update and HDE dependencies.
   */
  public final void initialize28(HdeModule hdeModuleParam, MockInterceptorModule mockInterceptorModuleParam,
      MockAuthModule mockAuthModuleParam) {
    // Factory constructors capture the provider reference they are given at this moment. Each
    // field must be assigned above every line that passes it on, or the dependent factory keeps a
    // null.
    this.provideClipboardRepositoryProvider = DoubleCheck.provider(new UserModule_ProvideClipboardRepositoryFactory(provideClipboardManagerProvider));
    this.provideNotificationManagerCompat$lentapay_androidProvider = DoubleCheck.provider(new CoreLentaPayModule_ProvideNotificationManagerCompat$lentapay_androidFactory(provideApplicationContextProvider));
    // This is assigned before the mock data source on the next line, because that factory takes it
    // as an argument.
    this.provideMockAuthSyncCallbackProvider = DoubleCheck.provider(new MockAuthModule_ProvideMockAuthSyncCallbackFactory());
    // The mock data source is built before the profile dependencies, which receive it as an
    // argument.
    this.provideMockDataSourceProvider = DoubleCheck.provider(new MockInterceptorModule_ProvideMockDataSourceFactory(mockInterceptorModuleParam, provideAppScopeProvider, providePassportSession$lentaonlineProvider, provideMockConfigRepositoryProvider, provideTokenOverrideDataSourceProvider, provideResponseCacheProvider, provideMockContentLoaderProvider, provideMockAuthSyncCallbackProvider, provideNotificationsUnreadContextResetProvider));
    // The profile factory and user client are created first because the profile dependencies
    // factory below takes both as its last two arguments.
    this.provideProfileFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideProfileFactoryFactory(provideAppContainerProvider));
    this.provideUserClientProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideUserClientFactory(provideAppNetworkProvider));
    // The arguments are positional and must follow the factory constructor's parameter order. The
    // typed Provider fields are checked by the compiler, but the raw DelegateFactory ones (router,
    // logger) are not. DoubleCheck makes this a lazy, thread-safe single instance, so the many
    // providers here are only resolved on the first get().
    this.providesProfileDependenciesProvider = DoubleCheck.provider(new ProfileModule_ProvidesProfileDependenciesFactory(provideProfileAnalyticsProvider, provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideAppVersionProvider, provideAuthStatusRepositoryProvider, provideApplicationContextProvider, provideNetClientConfig$lentaonlineProvider, provideProfileSessionTransitionFacade$lentaonlineProvider, provideUserModifyRepository$user_androidProvider, provideLoyaltyProgramStatusCoordinatorProvider, provideCategoriesSelectionResultRepositoryProvider, provideCompletionLoyaltyRegistrationRepositoryProvider, provideTogglesRepositoryProvider, provideFaqLinksProvider, provideSupportMessagesRepositoryProvider, provideDeveloperSettingsDataSourceProvider, provideDeveloperFeaturesDataSourceProvider, provideDeveloperPreferencesDataSourceProvider, provideServerChangeDataSourceProvider, provideCachedUserRepositoryProvider, provideSettingsDataSourceProvider, provideUnAuthorizedCacheProvider, provideSupportMethodsDataSourceProvider, provideSupportMethodsAnalyticsProvider, provideUserApiGatewayRepository$user_androidProvider, provideBrandConfigProvider, provideLoyaltyOnboardRepository$dataProvider, provideBonusHistoryOpeningSourceRepositoryProvider, provideTabBarFadeManagementRepositoryProvider, provideClipboardRepositoryProvider, provideNotificationManagerCompat$lentapay_androidProvider, provideNotificationStatusCheckerProvider, provideRequestOmniReferralRepositoryProvider, provideProfileDeeplinkRepositoryProvider, provideCartCacheProvider, provideInsideDeeplinkRepositoryProvider, providePreferencesApiProvider, provideCartModeRepositoryProvider, provideAddressesServiceProvider, provideMockDataSourceProvider, provideRealTimeClientProvider, provideCentrifugoEndpointProvider, optionalOfCmsPlacesReloadMiddlewareFactoryProvider, provideGlobalSnackbarNotificatorProvider, provideSubscriptionStatusRuntimeProvider, provideNotificationsUnreadProvider, provideDeeplinkQueueDataSourceProvider, provideProfileFactoryProvider, provideUserClientProvider));
    // The profile API is produced per call from the single ProfileDependencies above. It then
    // feeds the multibinding map entry.
    this.providesIntoMapProvider13 = new ProfileModule_ProvidesIntoMapFactory(new ProfileModule_ProvidesProfileApiFactory(providesProfileDependenciesProvider));
    // Like the profile, FAQ and rate-app factories, this reads from the app container
    // DelegateFactory, so it relies on that delegate being bound before the first get().
    this.provideInAppUpdateFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideInAppUpdateFactoryFactory(provideAppContainerProvider));
    // The stories navigation argument is a bare factory field, so it must already be assigned when
    // this line runs, and it is not memoized inside the updater.
    this.provideUpdatedLentaApkProvider = DoubleCheck.provider(new SoftUpdateModule_ProvideUpdatedLentaApkFactory(provideApplicationContextProvider, provideAppScopeProvider, providePreferencesApiProvider, provideStoreTypeProvider, provideStoriesNavigationProvider));
    // The in-app update factory and updater APK provider must be assigned above this line, because
    // both are passed as arguments here.
    this.providesInAppUpdateDependenciesProvider = DoubleCheck.provider(new InAppUpdateModule_ProvidesInAppUpdateDependenciesFactory(provideInAppUpdateFactoryProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideUpdatedLentaApkProvider, provideStoreTypeProvider, provideAppVersionProvider, provideTogglesRepositoryProvider, provideRouterProvider, provideClipboardManagerProvider, provideGlobalSnackbarNotificatorProvider));
    // The map entry for in-app update is not memoized. It relies on the dependencies provider
    // being a DoubleCheck to avoid rebuilding them.
    this.providesIntoMapProvider14 = new InAppUpdateModule_ProvidesIntoMapFactory(new InAppUpdateModule_ProvidesInAppUpdateApiFactory(providesInAppUpdateDependenciesProvider));
    this.provideFaqFeatureProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideFaqFeatureFactory(provideAppContainerProvider));
    // The FAQ feature provider from the previous line is passed here, so the two lines cannot be
    // swapped.
    this.providesFaqDependenciesProvider = DoubleCheck.provider(new FaqModule_ProvidesFaqDependenciesFactory(provideRouterProvider, provideAppDispatchersProvider, provideFaqFeatureProvider, provideKmpAnalyticsProvider, provideApplicationContextProvider, provideAuthStatusRepositoryProvider, provideSupportMethodsDataSourceProvider, provideSupportMethodsAnalyticsProvider, provideApplicationTypeProvider));
    this.providesIntoMapProvider15 = new FaqModule_ProvidesIntoMapFactory(new FaqModule_ProvidesFaqApiFactory(providesFaqDependenciesProvider));
    this.provideRateAppScreensProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideRateAppScreensFactory(provideAppContainerProvider));
    // Rate-app screens must already be assigned, because this factory takes them as its last
    // argument.
    this.providesRateAppDependenciesProvider = DoubleCheck.provider(new RateAppModule_ProvidesRateAppDependenciesFactory(provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider, provideRateAppAgainShowPeriodRepositoryProvider, provideAppRateDateManagerProvider, provideKmpAnalyticsProvider, provideRateAppScreensProvider));
    this.providesIntoMapProvider16 = new RateAppModule_ProvidesIntoMapFactory(new RateAppModule_ProvidesRateAppApiFactory(providesRateAppDependenciesProvider));
    // The helpdesk API factory stays local because only the HDE dependencies factory uses it. It
    // is unscoped, so it is invoked whenever that factory asks for it. Because the dependencies
    // provider is a DoubleCheck, that happens once per component.
    HdeModule_ProvideHelpdeskApiFactory helpdeskApiFactory = new HdeModule_ProvideHelpdeskApiFactory(hdeModuleParam, provideApiGatewayRetrofitFactoryProvider);
    this.providesHdeDependenciesProvider = DoubleCheck.provider(new HdeModule_ProvidesHdeDependenciesFactory(hdeModuleParam, provideHdeAnalyticsProvider, provideRouterProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider, provideSessionTokenDataSource$lentaonlineProvider, provideSessionInvalidationRequester$lentaonlineProvider, provideTokenProvider, provideSupportMessagesRepositoryProvider, helpdeskApiFactory));
    // The HDE API is exposed as a bare factory, so each get() derives a new API object from the
    // single memoized HdeDependencies.
    this.providesHdeApiProvider = new HdeModule_ProvidesHdeApiFactory(hdeModuleParam, providesHdeDependenciesProvider);
  }

}
