/*
 * Assembles the single dependency object the main activity receives, covering logging, push
 * tokens, analytics, user and cart repositories, toggles, auth status and rating middleware
 * builders. The constructor stores one provider per dependency. Some of these providers are
 * concrete generated factories and others are DelegateFactory instances. get() resolves every
 * provider in field order and passes the values positionally to the MainActivityDependenciesImpl
 * constructor. The result is a new object on each call.
 */
package ru.talrolor.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lorsatro.core.CoreAnalytics;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository;
import com.torletor.platform.cart.CartChangedRepository;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notification.status.NotificationStatusChecker;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.pushtoken.PushTokenRepository;
import com.torletor.platform.pushtoken.analytics.PushAnalytics;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory;
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware;
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware;
import com.torletor.platform.rate.api.repository.EvaluateDataStore;
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository;
import com.torletor.platform.toggle.GrowthBookUserDataUpdater;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;
import com.torletor.platform.user.UserStatusDeleteRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.analytics.AnalyticsUserDataUpdater;
import ru.talrolor.config.analytics.bridgetech.BridgetechUseCase;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements the raw Factory type, so get() is declared to return Object and callers must cast the
 * result.
 */
public final class MainActivityModule_ProvideMainActivityDependenciesFactory implements Factory {
  /**
   * Each provider field is final and is read again on every get() call; whether the same instance
   * comes back each time depends on how that provider is scoped.
   */
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<PushAnalytics> pushAnalyticsProvider;

  public final Provider<PushTokenRepository> pushTokenRepositoryProvider;

  public final Provider<AnalyticsUserDataUpdater> analyticsUserDataUpdaterProvider;

  public final Provider<GrowthBookUserDataUpdater> growthBookUserDataUpdaterProvider;

  public final Provider<BridgetechUseCase> bridgetechUseCaseProvider;

  public final Provider<CoreAnalytics> coreAnalyticsProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<UserRepositoryApiGateway> userRepositoryApiGatewayProvider;

  public final Provider<NotificationStatusChecker> notificationStatusCheckerProvider;

  public final Provider<PickupMethodsRepository> pickupMethodsRepositoryProvider;

  public final Provider<CartChangedRepository> cartChangedRepositoryProvider;

  public final Provider<LoyaltyProgramStatusCoordinator> loyaltyProgramStatusCoordinatorProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<PassportGuestTokenErrorRepository> passportGuestTokenErrorRepositoryProvider;

  public final Provider<UserStatusDeleteRepository> userStatusDeleteRepositoryProvider;

  public final Provider<AppVersion> appVersionProvider;

  public final Provider<ApplicationType> applicationTypeProvider;

  public final Provider<EvaluateDataStore> evaluateDataStoreProvider;

  public final Provider<EvaluateMiddleware.Builder> evaluateMiddlewareProvider;

  public final Provider<Router> routerProvider;

  public final Provider<FetchOrderEvaluateMiddleware.Builder> fetchOrderEvaluateMiddlewareProvider;

  /**
   * Several parameters are raw Provider and are assigned to generically typed fields, so their
   * element types are not checked at compile time. A provider yielding the wrong type fails with a
   * ClassCastException at its assignment inside get(), not here. The logger, core analytics,
   * cached user repository and router arrive as DelegateFactory instances. Dagger uses these to
   * break dependency cycles.
   */
  public MainActivityModule_ProvideMainActivityDependenciesFactory(MainActivityModule module,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      NotificationsModule_ProvideANotificationsAnalyticsFactory pushAnalyticsProvider,
      PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory pushTokenRepositoryProvider,
      Provider analyticsUserDataUpdaterProvider,
      Provider growthBookUserDataUpdaterProvider,
      Provider bridgetechUseCaseProvider,
      DelegateFactory coreAnalyticsProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider userRepositoryApiGatewayProvider,
      NotificationsModule_ProvideNotificationStatusCheckerFactory notificationStatusCheckerProvider,
      Provider pickupMethodsRepositoryProvider,
      Provider cartChangedRepositoryProvider,
      Provider loyaltyProgramStatusCoordinatorProvider,
      Provider togglesRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider passportGuestTokenErrorRepositoryProvider,
      Provider userStatusDeleteRepositoryProvider,
      Provider appVersionProvider, AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      Provider evaluateDataStoreProvider,
      Provider evaluateMiddlewareProvider,
      DelegateFactory routerProvider,
      Provider fetchOrderEvaluateMiddlewareProvider) {
    this.dispatchersProvider = dispatchersProvider;
    // A DelegateFactory's target is set by the component after construction, so storing it here is
    // valid even before that target exists.
    this.loggerProvider = loggerProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.pushAnalyticsProvider = pushAnalyticsProvider;
    this.pushTokenRepositoryProvider = pushTokenRepositoryProvider;
    this.analyticsUserDataUpdaterProvider = analyticsUserDataUpdaterProvider;
    this.growthBookUserDataUpdaterProvider = growthBookUserDataUpdaterProvider;
    this.bridgetechUseCaseProvider = bridgetechUseCaseProvider;
    this.coreAnalyticsProvider = coreAnalyticsProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.userRepositoryApiGatewayProvider = userRepositoryApiGatewayProvider;
    this.notificationStatusCheckerProvider = notificationStatusCheckerProvider;
    this.pickupMethodsRepositoryProvider = pickupMethodsRepositoryProvider;
    this.cartChangedRepositoryProvider = cartChangedRepositoryProvider;
    this.loyaltyProgramStatusCoordinatorProvider = loyaltyProgramStatusCoordinatorProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.passportGuestTokenErrorRepositoryProvider = passportGuestTokenErrorRepositoryProvider;
    this.userStatusDeleteRepositoryProvider = userStatusDeleteRepositoryProvider;
    this.appVersionProvider = appVersionProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.evaluateDataStoreProvider = evaluateDataStoreProvider;
    this.evaluateMiddlewareProvider = evaluateMiddlewareProvider;
    this.routerProvider = routerProvider;
    this.fetchOrderEvaluateMiddlewareProvider = fetchOrderEvaluateMiddlewareProvider;
  }

  @Override
  public final Object get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    // Dagger's DelegateFactory throws IllegalStateException if get() is called before its delegate
    // is set. This call therefore depends on the component finishing its setup first, and the same
    // holds for coreAnalytics, cachedUserRepository and router below.
    LentaLogger logger = loggerProvider.get();
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    PushAnalytics pushAnalytics = pushAnalyticsProvider.get();
    PushTokenRepository pushTokenRepository = pushTokenRepositoryProvider.get();
    AnalyticsUserDataUpdater analyticsUserDataUpdater = analyticsUserDataUpdaterProvider.get();
    GrowthBookUserDataUpdater growthBookUserDataUpdater = growthBookUserDataUpdaterProvider.get();
    BridgetechUseCase bridgetechUseCase = bridgetechUseCaseProvider.get();
    CoreAnalytics coreAnalytics = coreAnalyticsProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    UserRepositoryApiGateway userRepositoryApiGateway = userRepositoryApiGatewayProvider.get();
    NotificationStatusChecker notificationStatusChecker = notificationStatusCheckerProvider.get();
    PickupMethodsRepository pickupMethodsRepository = pickupMethodsRepositoryProvider.get();
    CartChangedRepository cartChangedRepository = cartChangedRepositoryProvider.get();
    LoyaltyProgramStatusCoordinator loyaltyProgramStatusCoordinator = loyaltyProgramStatusCoordinatorProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    PassportGuestTokenErrorRepository passportGuestTokenErrorRepository = passportGuestTokenErrorRepositoryProvider.get();
    UserStatusDeleteRepository userStatusDeleteRepository = userStatusDeleteRepositoryProvider.get();
    AppVersion appVersion = appVersionProvider.get();
    ApplicationType applicationType = applicationTypeProvider.get();
    EvaluateDataStore evaluateDataStore = evaluateDataStoreProvider.get();
    // The provider yields a builder, not a finished middleware, so the dependencies object
    // receives something it must still build from.
    EvaluateMiddleware.Builder evaluateMiddleware = evaluateMiddlewareProvider.get();
    Router router = routerProvider.get();
    // As with evaluateMiddleware, this is a FetchOrderEvaluateMiddleware.Builder that is handed on
    // unbuilt.
    FetchOrderEvaluateMiddleware.Builder fetchOrderEvaluateMiddleware = fetchOrderEvaluateMiddlewareProvider.get();
    // applicationType and evaluateDataStore are resolved but not passed on
    return new MainActivityDependenciesImpl(dispatchers, logger, preferencesApi, pushAnalytics, pushTokenRepository, analyticsUserDataUpdater, growthBookUserDataUpdater, bridgetechUseCase, coreAnalytics, cachedUserRepository, userRepositoryApiGateway, notificationStatusChecker, pickupMethodsRepository, cartChangedRepository, loyaltyProgramStatusCoordinator, togglesRepository, authStatusDataSource, passportGuestTokenErrorRepository, userStatusDeleteRepository, appVersion, evaluateMiddleware, router, fetchOrderEvaluateMiddleware);
  }
}
