/*
 * Assembles the profile feature's dependency bundle for a Dagger graph. The constructor stores
 * fifty providers, one for each collaborator the profile code receives, covering analytics,
 * routing, loyalty, cart, support, developer settings, notifications and real-time messaging.
 * Nothing is resolved until get() runs. get() calls each provider once in field order and passes
 * the results, plus two fixed literals, to the ProfileDependenciesImpl constructor. Four of the
 * providers arrive as DelegateFactory instances, so the graph must finish wiring their delegates
 * before get() is first called.
 */
package com.torletor.platform.profile.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository;
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository;
import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator;
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.kmp.profile.ProfileFactory;
import com.torletor.kmp.profile.repository.UserClient;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory;
import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource;
import com.torletor.platform.developersettings.datasource.DeveloperPreferencesDataSource;
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource;
import com.torletor.platform.developersettings.datasource.MockDataSource;
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.notification.status.NotificationStatusChecker;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.profile.analytics.ProfileAnalytics;
import com.torletor.platform.profile.api.UnAuthorizedCache;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository;
import com.torletor.platform.profile.repository.RequestOmniReferralRepository;
import com.torletor.platform.profile.session.ProfileSessionTransitionFacade;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.settings.datasource.SettingsDataSource;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.ClipboardRepository;
import com.torletor.platform.user.SupportMessagesRepository;
import com.torletor.platform.user.UserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;
import com.torletor.platform.websocket.api.RealTimeClient;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.di.DaggerAppComponent$PresentJdkOptionalInstanceProvider;
import ru.talrolor.di.NotificationsModule_ProvideNotificationStatusCheckerFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements Dagger's Factory without a type argument, so get() is declared to return Object and
 * callers receive the bundle untyped. After construction the instance holds only final references,
 * so repeated get() calls all read the same providers.
 */
public final class ProfileModule_ProvidesProfileDependenciesFactory implements Factory {
  /**
   * Each field is public and final and is set exactly once in the constructor. The generic type on
   * each field, not the raw constructor parameter, decides the cast the compiler inserts when
   * get() reads the value.
   */
  public final Provider<ProfileAnalytics> analyticsProvider;

  /**
   * This field receives a DelegateFactory, as do lentaLoggerProvider, netClientConfigProvider and
   * cachedUserRepositoryProvider. A DelegateFactory forwards to a delegate that is assigned after
   * construction, which lets a dependency cycle be closed. Reading it before that assignment makes
   * get() fail.
   */
  public final Provider<Router> routerProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<AppVersion> versionProvider;

  /**
   * The constructor fills this field with the auth status module's own factory class instead of a
   * plain Provider. The same holds for the support methods analytics, notification status checker
   * and preferences API fields. Callers must pass exactly those factory types in these positions.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<ProfileSessionTransitionFacade> profileSessionTransitionFacadeProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<LoyaltyProgramStatusCoordinator> loyaltyProgramStatusCoordinatorProvider;

  public final Provider<CategoriesSelectionResultRepository> categoriesSelectionResultRepositoryProvider;

  public final Provider<CompletionLoyaltyRegistrationRepository> completionLoyaltyRegistrationRepositoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<FaqLinks> faqLinksProvider;

  public final Provider<SupportMessagesRepository> supportMessagesRepositoryProvider;

  public final Provider<DeveloperSettingsDataSource> developerSettingsDataSourceProvider;

  public final Provider<DeveloperFeaturesDataSource> developerFeaturesDataSourceProvider;

  public final Provider<DeveloperPreferencesDataSource> developerPreferencesDataSourceProvider;

  /**
   * The field holds a ServerChangeDataSource provider. get() copies its value into a local named
   * serverSelectDataSource and passes it on under that name.
   */
  public final Provider<ServerChangeDataSource> serverSelectDataSourceProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<SettingsDataSource> settingsDataSourceProvider;

  public final Provider<UnAuthorizedCache> unAuthorizedCacheProvider;

  public final Provider<SupportMethodsDataSource> supportMethodsDataSourceProvider;

  public final Provider<SupportMethodsAnalytics> supportMethodsAnalyticsProvider;

  public final Provider<UserRepositoryApiGateway> userRepositoryApiGatewayProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<LoyaltyOnboardRepository> loyaltyOnboardRepositoryProvider;

  public final Provider<BonusHistoryOpeningSourceRepository> bonusHistoryOpeningSourceRepositoryProvider;

  public final Provider<TabBarFadeManagementRepository> tabBarFadeManagementRepositoryProvider;

  public final Provider<ClipboardRepository> clipboardRepositoryProvider;

  public final Provider<NotificationManagerCompat> notificationManagerProvider;

  public final Provider<NotificationStatusChecker> notificationStatusCheckerProvider;

  public final Provider<RequestOmniReferralRepository> requestOmniReferralRepositoryProvider;

  public final Provider<ProfileDeeplinkRepository> profileDeeplinkRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<OmloyDeeplinkRepository> omloyDeeplinkRepositoryProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<MockDataSource> mockDataSourceProvider;

  public final Provider<RealTimeClient> realTimeClientProvider;

  /**
   * Yields the endpoint string that get() passes directly after the RealTimeClient. The string and
   * the client come from separate providers, so the endpoint is not read from the client.
   */
  public final Provider<String> wsEndpointProvider;

  /**
   * The provider's value is a java.util.Optional, so the middleware factory may be absent.
   */
  public final Provider<Optional<CmsPlacesReloadMiddlewareFactory>> cmsPlacesReloadMiddlewareFactoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider;

  public final Provider<NotificationsUnread> notificationsUnreadProvider;

  public final Provider<AuthDeeplinkQueueDataSource> authDeeplinkQueueDataSourceProvider;

  /**
   * These last two fields are resolved at the very end of get(), but they go third and fourth in
   * the ProfileDependenciesImpl argument list.
   */
  public final Provider<ProfileFactory> profileFactoryProvider;

  public final Provider<UserClient> userClientProvider;

  /**
   * Takes every provider positionally. Most parameters are raw Provider, so swapping two of them
   * still compiles. For example, swapping faqLinksProvider and togglesRepositoryProvider would
   * only fail inside get(), with a ClassCastException when the toggles value is assigned to a
   * TogglesRepository local.
   */
  public ProfileModule_ProvidesProfileDependenciesFactory(
      Provider analyticsProvider, DelegateFactory routerProvider,
      DelegateFactory lentaLoggerProvider, Provider dispatchersProvider,
      Provider versionProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider contextProvider, DelegateFactory netClientConfigProvider,
      Provider profileSessionTransitionFacadeProvider,
      Provider userRepositoryProvider,
      Provider loyaltyProgramStatusCoordinatorProvider,
      Provider categoriesSelectionResultRepositoryProvider,
      Provider completionLoyaltyRegistrationRepositoryProvider,
      Provider togglesRepositoryProvider, Provider faqLinksProvider,
      Provider supportMessagesRepositoryProvider,
      Provider developerSettingsDataSourceProvider,
      Provider developerFeaturesDataSourceProvider,
      Provider developerPreferencesDataSourceProvider,
      Provider serverSelectDataSourceProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider settingsDataSourceProvider,
      Provider unAuthorizedCacheProvider,
      Provider supportMethodsDataSourceProvider,
      SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider,
      Provider userRepositoryApiGatewayProvider,
      Provider brandConfigProvider,
      Provider loyaltyOnboardRepositoryProvider,
      Provider bonusHistoryOpeningSourceRepositoryProvider,
      Provider tabBarFadeManagementRepositoryProvider,
      Provider clipboardRepositoryProvider,
      Provider notificationManagerProvider,
      NotificationsModule_ProvideNotificationStatusCheckerFactory notificationStatusCheckerProvider,
      Provider requestOmniReferralRepositoryProvider,
      Provider profileDeeplinkRepositoryProvider,
      Provider cartCacheProvider,
      Provider omloyDeeplinkRepositoryProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider cartModeRepositoryProvider,
      Provider addressesServiceProvider,
      Provider mockDataSourceProvider,
      Provider realTimeClientProvider, Provider wsEndpointProvider,
      DaggerAppComponent$PresentJdkOptionalInstanceProvider cmsPlacesReloadMiddlewareFactoryProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider subscriptionStatusRuntimeProvider,
      Provider notificationsUnreadProvider,
      Provider authDeeplinkQueueDataSourceProvider,
      Provider profileFactoryProvider, Provider userClientProvider) {
    // The arguments are stored as given and no provider is called here. This is why the
    // DelegateFactory arguments may still lack their delegates at construction time.
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.versionProvider = versionProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.contextProvider = contextProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.profileSessionTransitionFacadeProvider = profileSessionTransitionFacadeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loyaltyProgramStatusCoordinatorProvider = loyaltyProgramStatusCoordinatorProvider;
    this.categoriesSelectionResultRepositoryProvider = categoriesSelectionResultRepositoryProvider;
    this.completionLoyaltyRegistrationRepositoryProvider = completionLoyaltyRegistrationRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.faqLinksProvider = faqLinksProvider;
    this.supportMessagesRepositoryProvider = supportMessagesRepositoryProvider;
    this.developerSettingsDataSourceProvider = developerSettingsDataSourceProvider;
    this.developerFeaturesDataSourceProvider = developerFeaturesDataSourceProvider;
    this.developerPreferencesDataSourceProvider = developerPreferencesDataSourceProvider;
    this.serverSelectDataSourceProvider = serverSelectDataSourceProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.unAuthorizedCacheProvider = unAuthorizedCacheProvider;
    this.supportMethodsDataSourceProvider = supportMethodsDataSourceProvider;
    this.supportMethodsAnalyticsProvider = supportMethodsAnalyticsProvider;
    this.userRepositoryApiGatewayProvider = userRepositoryApiGatewayProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.loyaltyOnboardRepositoryProvider = loyaltyOnboardRepositoryProvider;
    this.bonusHistoryOpeningSourceRepositoryProvider = bonusHistoryOpeningSourceRepositoryProvider;
    this.tabBarFadeManagementRepositoryProvider = tabBarFadeManagementRepositoryProvider;
    this.clipboardRepositoryProvider = clipboardRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationStatusCheckerProvider = notificationStatusCheckerProvider;
    this.requestOmniReferralRepositoryProvider = requestOmniReferralRepositoryProvider;
    this.profileDeeplinkRepositoryProvider = profileDeeplinkRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.omloyDeeplinkRepositoryProvider = omloyDeeplinkRepositoryProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.mockDataSourceProvider = mockDataSourceProvider;
    this.realTimeClientProvider = realTimeClientProvider;
    this.wsEndpointProvider = wsEndpointProvider;
    this.cmsPlacesReloadMiddlewareFactoryProvider = cmsPlacesReloadMiddlewareFactoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.subscriptionStatusRuntimeProvider = subscriptionStatusRuntimeProvider;
    this.notificationsUnreadProvider = notificationsUnreadProvider;
    this.authDeeplinkQueueDataSourceProvider = authDeeplinkQueueDataSourceProvider;
    this.profileFactoryProvider = profileFactoryProvider;
    this.userClientProvider = userClientProvider;
  }

  /**
   * Every call resolves all fifty providers and constructs a new ProfileDependenciesImpl. Whether
   * the collaborators inside are shared between calls depends on how each provider scopes its
   * instances, not on this method.
   */
  @Override
  public final Object get() {
    // Providers are read one after another in field declaration order. If any provider throws, the
    // later ones are never called and no bundle is returned.
    ProfileAnalytics analytics = analyticsProvider.get();
    // This is the first DelegateFactory read, so an unwired router delegate surfaces here, before
    // any other DelegateFactory-backed value is read.
    Router router = routerProvider.get();
    LentaLogger lentaLogger = lentaLoggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    AppVersion version = versionProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    Context context = contextProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    ProfileSessionTransitionFacade profileSessionTransitionFacade = profileSessionTransitionFacadeProvider.get();
    UserRepository userRepository = userRepositoryProvider.get();
    LoyaltyProgramStatusCoordinator loyaltyProgramStatusCoordinator = loyaltyProgramStatusCoordinatorProvider.get();
    CategoriesSelectionResultRepository categoriesSelectionResultRepository = categoriesSelectionResultRepositoryProvider.get();
    CompletionLoyaltyRegistrationRepository completionLoyaltyRegistrationRepository = completionLoyaltyRegistrationRepositoryProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    FaqLinks faqLinks = faqLinksProvider.get();
    SupportMessagesRepository supportMessagesRepository = supportMessagesRepositoryProvider.get();
    DeveloperSettingsDataSource developerSettingsDataSource = developerSettingsDataSourceProvider.get();
    DeveloperFeaturesDataSource developerFeaturesDataSource = developerFeaturesDataSourceProvider.get();
    DeveloperPreferencesDataSource developerPreferencesDataSource = developerPreferencesDataSourceProvider.get();
    ServerChangeDataSource serverSelectDataSource = serverSelectDataSourceProvider.get();
    // This read goes through a DelegateFactory as well, so it also depends on its delegate having
    // been assigned earlier.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    SettingsDataSource settingsDataSource = settingsDataSourceProvider.get();
    UnAuthorizedCache unAuthorizedCache = unAuthorizedCacheProvider.get();
    SupportMethodsDataSource supportMethodsDataSource = supportMethodsDataSourceProvider.get();
    SupportMethodsAnalytics supportMethodsAnalytics = supportMethodsAnalyticsProvider.get();
    UserRepositoryApiGateway userRepositoryApiGateway = userRepositoryApiGatewayProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    LoyaltyOnboardRepository loyaltyOnboardRepository = loyaltyOnboardRepositoryProvider.get();
    BonusHistoryOpeningSourceRepository bonusHistoryOpeningSourceRepository = bonusHistoryOpeningSourceRepositoryProvider.get();
    TabBarFadeManagementRepository tabBarFadeManagementRepository = tabBarFadeManagementRepositoryProvider.get();
    ClipboardRepository clipboardRepository = clipboardRepositoryProvider.get();
    NotificationManagerCompat notificationManager = notificationManagerProvider.get();
    NotificationStatusChecker notificationStatusChecker = notificationStatusCheckerProvider.get();
    RequestOmniReferralRepository requestOmniReferralRepository = requestOmniReferralRepositoryProvider.get();
    ProfileDeeplinkRepository profileDeeplinkRepository = profileDeeplinkRepositoryProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    OmloyDeeplinkRepository omloyDeeplinkRepository = omloyDeeplinkRepositoryProvider.get();
    // The preferences API comes from the app module's own factory. The value is read like any
    // other provider.
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    MockDataSource mockDataSource = mockDataSourceProvider.get();
    RealTimeClient realtimeClient = realTimeClientProvider.get();
    String realtimeClientEndpoint = wsEndpointProvider.get();
    // The Optional is passed through without unwrapping. When it is empty, handling that case is
    // left to ProfileDependenciesImpl.
    Optional<CmsPlacesReloadMiddlewareFactory> placesReloadMiddleware = cmsPlacesReloadMiddlewareFactoryProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    SubscriptionStatusRuntime subscriptionStatusRuntime = subscriptionStatusRuntimeProvider.get();
    NotificationsUnread notificationsUnread = notificationsUnreadProvider.get();
    AuthDeeplinkQueueDataSource authDeeplinkQueueDataSource = authDeeplinkQueueDataSourceProvider.get();
    // profileFactory, userClient and authDeeplinkQueueDataSource are read last here, but they go
    // third, fourth and fifth in the constructor call below.
    ProfileFactory profileFactory = profileFactoryProvider.get();
    UserClient userClient = userClientProvider.get();
    // The argument order follows the ProfileDependenciesImpl constructor, not the read order
    // above. Dispatchers comes before lentaLogger, context follows profileSessionTransitionFacade,
    // and addressesService sits between the literal false and supportMethodsDataSource. The
    // literals false and 5213 come from no provider, so changing them means editing this call.
    return new ProfileDependenciesImpl(analytics, router, profileFactory, userClient, authDeeplinkQueueDataSource, dispatchers, lentaLogger, version, authStatusDataSource, netClientConfig, profileSessionTransitionFacade, context, userRepository, loyaltyProgramStatusCoordinator, categoriesSelectionResultRepository, completionLoyaltyRegistrationRepository, togglesRepository, faqLinks, supportMessagesRepository, developerSettingsDataSource, developerFeaturesDataSource, developerPreferencesDataSource, serverSelectDataSource, cachedUserRepository, settingsDataSource, unAuthorizedCache, false, addressesService, supportMethodsDataSource, supportMethodsAnalytics, userRepositoryApiGateway, brandConfig, loyaltyOnboardRepository, bonusHistoryOpeningSourceRepository, tabBarFadeManagementRepository, clipboardRepository, notificationManager, notificationStatusChecker, requestOmniReferralRepository, profileDeeplinkRepository, 5213, cartCache, omloyDeeplinkRepository, preferencesApi, cartModeRepository, mockDataSource, realtimeClient, realtimeClientEndpoint, placesReloadMiddleware, globalSnackbarNotificator, subscriptionStatusRuntime, notificationsUnread);
  }
}
