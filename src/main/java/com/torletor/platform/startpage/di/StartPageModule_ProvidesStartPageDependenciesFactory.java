/*
 * Builds the start page's dependency bundle inside a Dagger graph. The constructor stores one
 * provider per dependency, and get() pulls one value from each provider and passes them by
 * position into a new StartPageDependenciesImpl. Nothing is cached here, so each get() call yields
 * a fresh bundle; whether the objects inside it are shared between bundles depends on the
 * providers passed in. Several providers arrive as DelegateFactory instances, which Dagger uses to
 * close dependency cycles, so get() may only run after the owning component has set their
 * delegates.
 */
package com.torletor.platform.startpage.di;

import android.content.Context;

import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository;
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository;
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository;
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository;
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository;
import com.lansatec.core.analytics.OneCallAnalyticsRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.push.PushDataRepository;
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.kmp.goods.reviews.service.GoodsReviews;
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.kmp.startpage.repository.NearbyStoresClient;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.application.type.runtime.RuntimeBrandStartupStateProvider;
import com.torletor.platform.application.type.runtime.RuntimeBrandSwitcher;
import com.torletor.platform.application.type.runtime.StartPageShellPolicy;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthRepositoryFactory;
import com.torletor.platform.auth.repository.AuthRepository;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.AppStartAutoImport;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory;
import com.torletor.platform.goals.analytics.GoalsAnalytics;
import com.torletor.platform.goals.repository.GoalsRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.PassportRequestGate;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics;
import com.torletor.platform.orderstatus.di.OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.rate.api.repository.RateRepository;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.repository.LocationRepository;
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.startpage.StartPageAddressSelectionRepository;
import com.torletor.platform.startpage.StartPageDeferredDeeplinkRepository;
import com.torletor.platform.startpage.StartPageLocationPermissionRepository;
import com.torletor.platform.startpage.StartPageOnboardingRepository;
import com.torletor.platform.startpage.StartPageRepository;
import com.torletor.platform.startpage.analytics.StartPageAnalytics;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.di.DaggerAppComponent$PresentJdkOptionalInstanceProvider;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements Dagger's Factory in its raw form, so get() is declared to return Object and a caller
 * that needs the StartPageDependenciesImpl must cast. The raw type also means the compiler does
 * not check that the provided value matches anything declared here.
 */
public final class StartPageModule_ProvidesStartPageDependenciesFactory implements Factory {
  /**
   * Fields hold providers rather than resolved values, so constructing this factory builds none of
   * the dependencies; each provider is read once per get() call. The field order, the constructor
   * parameter order and the argument order in get() all differ, so when adding a dependency, match
   * the three lists by name, not by position.
   */
  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<Context> contextProvider;

  /**
   * The constructor receives this as a DelegateFactory. Calling get() on it before the component
   * has assigned its delegate fails instead of returning a logger.
   */
  public final Provider<LentaLogger> lentaLoggerProvider;

  /**
   * Also received as a DelegateFactory, with the same rule as the logger: it is usable only once
   * the component has finished wiring its delegate.
   */
  public final Provider<Router> routerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  public final Provider<ApplicationType> appTypeProvider;

  public final Provider<StartPageRepository> startPageRepositoryProvider;

  public final Provider<StartPageOnboardingRepository> startPageOnboardingRepositoryProvider;

  public final Provider<LocationRepository> locationRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserRepositoryApiGateway> userRepositoryApiGatewayProvider;

  /**
   * Received as a DelegateFactory, so the cached user repository takes part in a dependency cycle
   * the component resolves by late binding. Its value is only available after that binding is set.
   */
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<NearbyStoresClient> nearbyStoresClientProvider;

  /**
   * The constructor accepts this only as the concrete
   * AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory, so this factory can be built
   * only where that factory type is available. The field still exposes it through the plain
   * Provider interface.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<GoalsRepository> goalsRepositoryProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * The constructor accepts this as the concrete
   * RateDependenciesModule_ProvideRateRepositoryFactory rather than any Provider. The value still
   * reaches get() through Provider.get().
   */
  public final Provider<RateRepository> rateRepositoryProvider;

  public final Provider<RateAnalytics> rateAnalyticsProvider;

  public final Provider<CartLookupRepository> cartLookupRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<AppStartAutoImport> appStartAutoImportProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<BonusCardsRepository> bonusCardsRepositoryProvider;

  public final Provider<CachedBonusCardsRepository> cachedBonusCardsRepositoryProvider;

  public final Provider<BonusCardsTimeIntervalRepository> bonusCardsTimeIntervalRepositoryProvider;

  public final Provider<LoyaltyProfileRepository> loyaltyProfileRepositoryProvider;

  public final Provider<AchievementsRepository> achievementsRepositoryProvider;

  public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  /**
   * The constructor accepts this as the concrete CoreAuthModule_ProvideAuthRepositoryFactory. A
   * different Provider implementation cannot be substituted without changing the constructor
   * signature.
   */
  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<SupportMethodsDataSource> supportMethodsDataSourceProvider;

  public final Provider<NotificationBasketRepository> notificationBasketRepositoryProvider;

  public final Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider;

  /**
   * The constructor accepts this as the concrete
   * SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory. It is used only through
   * Provider.get().
   */
  public final Provider<SupportMethodsAnalytics> supportMethodsAnalyticsProvider;

  public final Provider<StartPageAnalytics> startPageAnalyticsProvider;

  public final Provider<MainAnalytics> mainAnalyticsProvider;

  /**
   * The constructor accepts this as the concrete
   * OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory. Note that the field name drops the
   * word Entry that the type carries.
   */
  public final Provider<OrderStatusEntryAnalytics> orderStatusAnalyticsProvider;

  public final Provider<AvailableDiscountsAnalytics> availableDiscountsAnalyticsProvider;

  public final Provider<GoalsAnalytics> goalsAnalyticsProvider;

  public final Provider<OneCallAnalyticsRepository> oneCallAnalyticsRepositoryProvider;

  public final Provider<RuntimeBrandSwitcher> runtimeBrandSwitcherProvider;

  public final Provider<RuntimeBrandStartupStateProvider> runtimeBrandStartupStateProvider;

  public final Provider<CachedReviewableItemsRepository> cachedReviewableItemsRepositoryProvider;

  public final Provider<GoodsReviews> goodsReviewsProvider;

  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<ActionPreviewUTMRepository> actionPreviewUTMRepositoryProvider;

  public final Provider<AvailableDiscountsRepository> availableDiscountsRepositoryProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<PushDataRepository> pushDataRepositoryProvider;

  public final Provider<PassportRequestGate> passportRequestGateProvider;

  public final Provider<StartPageAddressSelectionRepository> startPageAddressSelectionRepositoryProvider;

  public final Provider<CompletionLoyaltyRegistrationRepository> completionLoyaltyRegistrationRepositoryProvider;

  public final Provider<StartPageDeferredDeeplinkRepository> startPageDeferredDeeplinkRepositoryProvider;

  public final Provider<StartPageLocationPermissionRepository> startPageLocationPermissionRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<SubscriptionEntryOpener> subscriptionEntryOpenerProvider;

  /**
   * The provider yields an Optional, not the middleware factory itself. get() forwards that
   * Optional unopened, so whether a factory is present is left to whoever reads the bundle.
   */
  public final Provider<Optional<CmsPlacesReloadMiddlewareFactory>> cmsPlacesReloadMiddlewareFactoryProvider;

  public final Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider;

  public final Provider<NotificationsUnread> notificationsUnreadProvider;

  /**
   * Received as a DelegateFactory, so reading it before the component sets its delegate fails.
   * get() resolves it late in the sequence, after the subscription and notification providers.
   */
  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<StartPageShellPolicy> startPageShellPolicyProvider;

  public final Provider<RetailBrandProvider> retailBrandProvider;

  /**
   * Provides a boxed Integer that get() unboxes with intValue(). A provider that yields null
   * therefore makes get() throw a NullPointerException before any bundle is built. A provided
   * Integer of 5, for example, reaches the bundle as the primitive int 5.
   */
  public final Provider<Integer> defaultAutodetectionStoreIdProvider;

  /**
   * Parameters are copied into the same-named fields. Their order follows the component's wiring
   * call, not the field list. Most are raw Provider, so the assignment to the parameterized fields
   * is unchecked: a provider of the wrong type is accepted here and fails only later, with a
   * ClassCastException, when get() assigns its value to a typed local.
   */
  public StartPageModule_ProvidesStartPageDependenciesFactory(StartPageModule startPageModule,
      DelegateFactory routerProvider, DelegateFactory lentaLoggerProvider,
      Provider dispatchersProvider, Provider contextProvider,
      AppModule_ProvideApplicationTypeFactory appTypeProvider, Provider brandConfigProvider,
      Provider startPageShellPolicyProvider,
      Provider retailBrandProvider,
      Provider runtimeBrandSwitcherProvider,
      Provider runtimeBrandStartupStateProvider,
      Provider togglesRepositoryProvider,
      Provider growthBookExperimentsProvider,
      Provider startPageRepositoryProvider,
      Provider nearbyStoresClientProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider goalsRepositoryProvider, Provider cartCacheProvider,
      Provider appStartAutoImportProvider,
      Provider stampsRepositoryProvider,
      Provider locationRepositoryProvider,
      Provider userRepositoryProvider,
      Provider userRepositoryApiGatewayProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider cartAnalyticsProvider,
      Provider orderRepositoryProvider,
      RateDependenciesModule_ProvideRateRepositoryFactory rateRepositoryProvider,
      Provider rateAnalyticsProvider,
      Provider cartLookupRepositoryProvider,
      Provider cartRepositoryProvider,
      Provider cartCleanedRepositoryProvider,
      Provider bonusCardsRepositoryProvider,
      Provider cachedBonusCardsRepositoryProvider,
      Provider bonusCardsTimeIntervalRepositoryProvider,
      Provider loyaltyProfileRepositoryProvider,
      Provider achievementsRepositoryProvider,
      Provider sessionTokenDataSourceProvider,
      CoreAuthModule_ProvideAuthRepositoryFactory authRepositoryProvider,
      Provider supportMethodsDataSourceProvider,
      Provider startPageOnboardingRepositoryProvider,
      Provider notificationBasketRepositoryProvider,
      Provider receiveMethodAnalyticsProvider,
      SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider,
      Provider startPageAnalyticsProvider,
      Provider mainAnalyticsProvider,
      OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory orderStatusAnalyticsProvider,
      Provider availableDiscountsAnalyticsProvider,
      Provider goalsAnalyticsProvider,
      Provider oneCallAnalyticsRepositoryProvider,
      Provider cachedReviewableItemsRepositoryProvider,
      Provider goodsReviewsProvider,
      Provider goodsRepositoryProvider,
      Provider actionPreviewUTMRepositoryProvider,
      Provider availableDiscountsRepositoryProvider,
      Provider cartModeRepositoryProvider,
      Provider navigateSourceToCartRepositoryProvider,
      Provider completionLoyaltyRegistrationRepositoryProvider,
      Provider pushDataRepositoryProvider,
      Provider addressesServiceProvider,
      Provider passportRequestGateProvider,
      Provider startPageAddressSelectionRepositoryProvider,
      Provider startPageDeferredDeeplinkRepositoryProvider,
      Provider startPageLocationPermissionRepositoryProvider,
      Provider globalSnackbarNotificatorProvider,
      DaggerAppComponent$PresentJdkOptionalInstanceProvider cmsPlacesReloadMiddlewareFactoryProvider,
      Provider subscriptionStatusRuntimeProvider,
      Provider subscriptionEntryOpenerProvider,
      DelegateFactory netClientConfigProvider,
      Provider notificationsUnreadProvider,
      Provider defaultAutodetectionStoreIdProvider) {
    // Only the delegate wrapper is stored. Resolving it here instead of in get() could run before
    // the component has set the delegate, which DelegateFactory rejects.
    this.routerProvider = routerProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
    this.appTypeProvider = appTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.startPageShellPolicyProvider = startPageShellPolicyProvider;
    this.retailBrandProvider = retailBrandProvider;
    this.runtimeBrandSwitcherProvider = runtimeBrandSwitcherProvider;
    this.runtimeBrandStartupStateProvider = runtimeBrandStartupStateProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
    this.startPageRepositoryProvider = startPageRepositoryProvider;
    this.nearbyStoresClientProvider = nearbyStoresClientProvider;
    // The concrete auth-status factory is kept behind the Provider field type, so get() treats it
    // like every other provider.
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.goalsRepositoryProvider = goalsRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.appStartAutoImportProvider = appStartAutoImportProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userRepositoryApiGatewayProvider = userRepositoryApiGatewayProvider;
    // Stored unresolved for the same reason as the router: it is a DelegateFactory whose target
    // may not be bound yet while the component is still being constructed.
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.rateRepositoryProvider = rateRepositoryProvider;
    this.rateAnalyticsProvider = rateAnalyticsProvider;
    this.cartLookupRepositoryProvider = cartLookupRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.bonusCardsRepositoryProvider = bonusCardsRepositoryProvider;
    this.cachedBonusCardsRepositoryProvider = cachedBonusCardsRepositoryProvider;
    this.bonusCardsTimeIntervalRepositoryProvider = bonusCardsTimeIntervalRepositoryProvider;
    this.loyaltyProfileRepositoryProvider = loyaltyProfileRepositoryProvider;
    this.achievementsRepositoryProvider = achievementsRepositoryProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.supportMethodsDataSourceProvider = supportMethodsDataSourceProvider;
    this.startPageOnboardingRepositoryProvider = startPageOnboardingRepositoryProvider;
    this.notificationBasketRepositoryProvider = notificationBasketRepositoryProvider;
    this.receiveMethodAnalyticsProvider = receiveMethodAnalyticsProvider;
    this.supportMethodsAnalyticsProvider = supportMethodsAnalyticsProvider;
    this.startPageAnalyticsProvider = startPageAnalyticsProvider;
    this.mainAnalyticsProvider = mainAnalyticsProvider;
    this.orderStatusAnalyticsProvider = orderStatusAnalyticsProvider;
    this.availableDiscountsAnalyticsProvider = availableDiscountsAnalyticsProvider;
    this.goalsAnalyticsProvider = goalsAnalyticsProvider;
    this.oneCallAnalyticsRepositoryProvider = oneCallAnalyticsRepositoryProvider;
    this.cachedReviewableItemsRepositoryProvider = cachedReviewableItemsRepositoryProvider;
    this.goodsReviewsProvider = goodsReviewsProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.actionPreviewUTMRepositoryProvider = actionPreviewUTMRepositoryProvider;
    this.availableDiscountsRepositoryProvider = availableDiscountsRepositoryProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.completionLoyaltyRegistrationRepositoryProvider = completionLoyaltyRegistrationRepositoryProvider;
    this.pushDataRepositoryProvider = pushDataRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.passportRequestGateProvider = passportRequestGateProvider;
    this.startPageAddressSelectionRepositoryProvider = startPageAddressSelectionRepositoryProvider;
    this.startPageDeferredDeeplinkRepositoryProvider = startPageDeferredDeeplinkRepositoryProvider;
    this.startPageLocationPermissionRepositoryProvider = startPageLocationPermissionRepositoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    // The Optional-producing provider is kept as is. The constructor's parameter type is the
    // component's JDK Optional provider, but the field only relies on it yielding an Optional.
    this.cmsPlacesReloadMiddlewareFactoryProvider = cmsPlacesReloadMiddlewareFactoryProvider;
    this.subscriptionStatusRuntimeProvider = subscriptionStatusRuntimeProvider;
    this.subscriptionEntryOpenerProvider = subscriptionEntryOpenerProvider;
    // Stored unresolved because it is a DelegateFactory. Together with the router, logger and
    // cached user repository, it is one of four DelegateFactory parameters, all of which must be
    // bound before get() is called.
    this.netClientConfigProvider = netClientConfigProvider;
    this.notificationsUnreadProvider = notificationsUnreadProvider;
    // The store id provider is assigned last, matching its last position in both the parameter
    // list and the argument list in get().
    this.defaultAutodetectionStoreIdProvider = defaultAutodetectionStoreIdProvider;
  }

  /**
   * Resolves the providers one by one in the order written, then makes a single constructor call.
   * Any provider that builds its object on demand does so at the point it is reached here, so
   * reordering these lines changes the order in which such dependencies are created, though not
   * which values are passed. If any provider throws, the whole call aborts and no bundle is
   * returned.
   */
  @Override
  public final Object get() {
    // Both the router and the logger come from DelegateFactory instances. These first two calls
    // are therefore where an incompletely wired component shows up first.
    Router router = routerProvider.get();
    LentaLogger logger = lentaLoggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    // The Context is passed through unchanged. Which Context instance is supplied is decided by
    // the provider, not by this factory.
    Context context = contextProvider.get();
    // Resolved but not passed on to the dependencies.
    appTypeProvider.get();
    // This and the next four locals (brand config, shell policy, retail brand, switcher and
    // startup state) are passed as a block right after context, in the same order they are
    // resolved here.
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    StartPageShellPolicy shellPolicy = startPageShellPolicyProvider.get();
    RetailBrandProvider retailBrand = retailBrandProvider.get();
    RuntimeBrandSwitcher brandSwitcher = runtimeBrandSwitcherProvider.get();
    RuntimeBrandStartupStateProvider brandStartupState = runtimeBrandStartupStateProvider.get();
    // Toggles and GrowthBook experiments are obtained as two separate objects. The bundle receives
    // both, and this factory does not combine or compare them.
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    GrowthBookExperimentsProvider growthBookExperiments = growthBookExperimentsProvider.get();
    StartPageRepository startPageRepository = startPageRepositoryProvider.get();
    NearbyStoresClient nearbyStoresClient = nearbyStoresClientProvider.get();
    // This provider is the concrete auth-status factory, so this call runs that factory's own
    // get() directly rather than through a wrapper.
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    GoalsRepository goalsRepository = goalsRepositoryProvider.get();
    // cartCache, appStartAutoImport and stampsRepository are resolved early here, but the
    // constructor call passes them later, after cartCleanedRepository. The order of the locals and
    // the order of the arguments are independent of each other.
    CartCache cartCache = cartCacheProvider.get();
    AppStartAutoImport appStartAutoImport = appStartAutoImportProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    LocationRepository locationRepository = locationRepositoryProvider.get();
    UserRepository userRepository = userRepositoryProvider.get();
    UserRepositoryApiGateway userRepositoryApiGateway = userRepositoryApiGatewayProvider.get();
    // Another DelegateFactory read: it returns the cached user repository only if the component
    // bound it before this call.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
    OrderRepository orderRepository = orderRepositoryProvider.get();
    // Comes from the concrete rate repository factory stored in the constructor; the value is
    // passed on between orderRepository and rateAnalytics.
    RateRepository rateRepository = rateRepositoryProvider.get();
    RateAnalytics rateAnalytics = rateAnalyticsProvider.get();
    CartLookupRepository cartLookupRepository = cartLookupRepositoryProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    BonusCardsRepository bonusCardsRepository = bonusCardsRepositoryProvider.get();
    CachedBonusCardsRepository cachedBonusCardsRepository = cachedBonusCardsRepositoryProvider.get();
    BonusCardsTimeIntervalRepository bonusCardsTimeIntervalRepository = bonusCardsTimeIntervalRepositoryProvider.get();
    LoyaltyProfileRepository loyaltyProfileRepository = loyaltyProfileRepositoryProvider.get();
    AchievementsRepository achievementsRepository = achievementsRepositoryProvider.get();
    SessionTokenDataSource sessionTokenDataSource = sessionTokenDataSourceProvider.get();
    // Resolved through the concrete CoreAuthModule factory and passed right after
    // sessionTokenDataSource, in the same order as these locals.
    AuthRepository authRepository = authRepositoryProvider.get();
    SupportMethodsDataSource supportMethodsDataSource = supportMethodsDataSourceProvider.get();
    StartPageOnboardingRepository startPageOnboardingRepository = startPageOnboardingRepositoryProvider.get();
    NotificationBasketRepository notificationBasketRepository = notificationBasketRepositoryProvider.get();
    ReceiveMethodAnalytics receiveMethodAnalytics = receiveMethodAnalyticsProvider.get();
    SupportMethodsAnalytics supportMethodsAnalytics = supportMethodsAnalyticsProvider.get();
    StartPageAnalytics startPageAnalytics = startPageAnalyticsProvider.get();
    MainAnalytics mainAnalytics = mainAnalyticsProvider.get();
    // Resolved through the concrete OrderStatusModule factory. In the bundle it sits between
    // mainAnalytics and availableDiscountsAnalytics.
    OrderStatusEntryAnalytics orderStatusAnalytics = orderStatusAnalyticsProvider.get();
    AvailableDiscountsAnalytics availableDiscountsAnalytics = availableDiscountsAnalyticsProvider.get();
    GoalsAnalytics goalsAnalytics = goalsAnalyticsProvider.get();
    OneCallAnalyticsRepository oneCallAnalyticsRepository = oneCallAnalyticsRepositoryProvider.get();
    CachedReviewableItemsRepository cachedReviewableItemsRepository = cachedReviewableItemsRepositoryProvider.get();
    GoodsReviews goodsReviews = goodsReviewsProvider.get();
    GoodsRepository goodsRepository = goodsRepositoryProvider.get();
    ActionPreviewUTMRepository actionPreviewUTMRepository = actionPreviewUTMRepositoryProvider.get();
    AvailableDiscountsRepository availableDiscountsRepository = availableDiscountsRepositoryProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    // completionLoyaltyRegistrationRepository is resolved before pushDataRepository here, yet the
    // constructor call passes pushDataRepository first. Keep this swap in mind when inserting
    // arguments near them.
    CompletionLoyaltyRegistrationRepository completionLoyaltyRegistrationRepository = completionLoyaltyRegistrationRepositoryProvider.get();
    PushDataRepository pushDataRepository = pushDataRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    PassportRequestGate passportRequestGate = passportRequestGateProvider.get();
    StartPageAddressSelectionRepository startPageAddressSelectionRepository = startPageAddressSelectionRepositoryProvider.get();
    StartPageDeferredDeeplinkRepository startPageDeferredDeeplinkRepository = startPageDeferredDeeplinkRepositoryProvider.get();
    StartPageLocationPermissionRepository startPageLocationPermissionRepository = startPageLocationPermissionRepositoryProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    // The Optional is forwarded as is, not unwrapped. An empty Optional reaches the bundle
    // unchanged, and no fallback is chosen here.
    Optional<CmsPlacesReloadMiddlewareFactory> cmsPlacesReloadMiddlewareFactory = cmsPlacesReloadMiddlewareFactoryProvider.get();
    SubscriptionStatusRuntime subscriptionStatusRuntime = subscriptionStatusRuntimeProvider.get();
    SubscriptionEntryOpener subscriptionEntryOpener = subscriptionEntryOpenerProvider.get();
    // Resolved last among the DelegateFactory providers. In the argument list it follows
    // notificationsUnread, the reverse of the order used here.
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    NotificationsUnread notificationsUnread = notificationsUnreadProvider.get();
    // Unboxing happens here rather than in the bundle, so a null Integer fails inside this factory
    // with a NullPointerException.
    int defaultAutodetectionStoreId = defaultAutodetectionStoreIdProvider.get().intValue();
    // Arguments are matched by position to StartPageDependenciesImpl's constructor. That order
    // differs from the order of the locals above: for example, cartCache is passed after
    // cartCleanedRepository, and notificationsUnread before netClientConfig. The ApplicationType
    // value is not among them. A new dependency must go in at the position that constructor
    // expects; two parameters of the same type would compile even if swapped.
    return new StartPageDependenciesImpl(router, logger, dispatchers, context, brandConfig, shellPolicy, retailBrand, brandSwitcher, brandStartupState, togglesRepository, growthBookExperiments, startPageRepository, nearbyStoresClient, authStatusDataSource, goalsRepository, locationRepository, userRepository, userRepositoryApiGateway, cachedUserRepository, cartAnalytics, orderRepository, rateRepository, rateAnalytics, cartLookupRepository, cartRepository, cartCleanedRepository, cartCache, appStartAutoImport, stampsRepository, bonusCardsRepository, cachedBonusCardsRepository, bonusCardsTimeIntervalRepository, loyaltyProfileRepository, achievementsRepository, sessionTokenDataSource, authRepository, supportMethodsDataSource, startPageOnboardingRepository, notificationBasketRepository, receiveMethodAnalytics, supportMethodsAnalytics, startPageAnalytics, mainAnalytics, orderStatusAnalytics, availableDiscountsAnalytics, goalsAnalytics, oneCallAnalyticsRepository, cachedReviewableItemsRepository, goodsReviews, goodsRepository, actionPreviewUTMRepository, availableDiscountsRepository, cartModeRepository, navigateSourceToCartRepository, pushDataRepository, completionLoyaltyRegistrationRepository, addressesService, passportRequestGate, startPageAddressSelectionRepository, startPageDeferredDeeplinkRepository, startPageLocationPermissionRepository, globalSnackbarNotificator, cmsPlacesReloadMiddlewareFactory, subscriptionStatusRuntime, subscriptionEntryOpener, notificationsUnread, netClientConfig, defaultAutodetectionStoreId);
  }
}
