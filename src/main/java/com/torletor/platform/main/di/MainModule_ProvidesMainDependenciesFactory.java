/*
 * Builds a MainDependenciesImpl out of several dozen Dagger providers that cover analytics, cart,
 * auth, address, network, tab-bar and other services. The constructor only stores each provider in
 * a public final field and resolves nothing. Each call to get() then asks the providers for their
 * values one after another, in field order, and hands the results positionally to the
 * MainDependenciesImpl constructor together with a trailing false. Four providers arrive as Dagger
 * DelegateFactory instances, so get() can succeed only after the surrounding component has set
 * their delegates. Whether two results share inner objects depends on the providers passed in,
 * since this class caches nothing.
 */
package com.torletor.platform.main.di;

import android.content.Context;

import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.push.PushDataRepository;
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.kmp.goods.reviews.service.GoodsReviews;
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository;
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.AppStartAutoImport;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.DoYouWantToEditOrderCache;
import com.torletor.platform.cart.LocalGoodsRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.ShownCartNotices;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource;
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics;
import com.torletor.platform.game.analytics.GameAnalytics;
import com.torletor.platform.game.di.GameModule_ProvideGameAnalyticsFactory;
import com.torletor.platform.game.di.GameModule_ProvideGameRepositoryFactory;
import com.torletor.platform.game.repository.GameRepository;
import com.torletor.platform.goals.analytics.GoalsAnalytics;
import com.torletor.platform.goals.repository.GoalsRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository;
import com.torletor.platform.inappstories.ScreenOverlayBridge;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.main.android.OnBoardingInShopRepository;
import com.torletor.platform.main.home.CheckTestTkDataSource;
import com.torletor.platform.main.home.repository.HomeOnboardingRepository;
import com.torletor.platform.main.home.repository.HomePopupRepository;
import com.torletor.platform.main.repository.AskPushPermissionRepository;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.ApiGatewayServers;
import com.torletor.platform.netclient.MonolitServers;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionInvalidationRequester;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics;
import com.torletor.platform.orderstatus.di.OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware;
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware;
import com.torletor.platform.rate.api.repository.EvaluateDataStore;
import com.torletor.platform.receivemethod.repository.DeliveryStoresRepository;
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.startpage.StartPageRepository;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserRepository;
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressesDataSourceFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements Dagger's Factory as a raw type, so get() is declared to return Object and callers see
 * a MainDependenciesImpl only through the binding or a cast. No result is kept between calls: each
 * get() constructs a new object, and a single shared instance would have to come from whatever
 * wraps this factory.
 */
public final class MainModule_ProvidesMainDependenciesFactory implements Factory {
  /**
   * Each field holds a provider, not a value; values are fetched only inside get(). The fields are
   * public and final, so other code can read them, but each one is fixed once the constructor has
   * run.
   */
  public final Provider<MainAnalytics> mainAnalyticsProvider;

  /**
   * Declared as a generic Provider, but the constructor accepts only the order-status module's
   * concrete factory here, so supplying this analytics object from another source means changing
   * the parameter type as well.
   */
  public final Provider<OrderStatusEntryAnalytics> orderStatusAnalyticsProvider;

  public final Provider<CatalogAnalytics> catalogAnalyticsProvider;

  public final Provider<AvailableDiscountsAnalytics> availableDiscountsAnalyticsProvider;

  public final Provider<EnableNotificationsAnalytics> enableNotificationsAnalyticsProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  public final Provider<AppStartAutoImport> appStartAutoImportProvider;

  public final Provider<GoalsAnalytics> goalsAnalyticsProvider;

  /**
   * Filled from a Dagger DelegateFactory, which Dagger uses to break dependency cycles: its
   * delegate is set after construction, and calling get() while the delegate is still unset throws
   * IllegalStateException. The logger, network-config and cached-user fields are filled the same
   * way.
   */
  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<HomePopupRepository> homePopupRepositoryProvider;

  public final Provider<DeliveryStoresRepository> deliveryStoresRepositoryProvider;

  /**
   * ApiGatewayServers and MonolitServers are separate providers with separate fields; both values
   * are resolved and passed on next to the token and session values that follow.
   */
  public final Provider<ApiGatewayServers> apiGatewayServersProvider;

  public final Provider<MonolitServers> monolitServersProvider;

  /**
   * Named without the usual Provider suffix, which is why get() stores the resolved TokenProvider
   * in a local called tokenProviderValue rather than one named after the type.
   */
  public final Provider<TokenProvider> tokenProvider;

  public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  public final Provider<SessionInvalidationRequester> sessionInvalidationRequesterProvider;

  public final Provider<Context> contextProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<ShownCartNotices> shownCartNoticesProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;

  public final Provider<CartLookupRepository> cartLookupRepositoryProvider;

  public final Provider<LocalGoodsRepository> localGoodsRepositoryProvider;

  /**
   * The constructor binds this field to the auth module's concrete factory type, as it does for
   * the two address data-source fields, the game repository and game analytics fields, and the
   * preferences field.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<TokenDataSource> tokenDataSourceProvider;

  public final Provider<PassportSession> passportSessionProvider;

  /**
   * Supplies a Kotlin function value that takes a Boolean and returns Unit. This class only
   * fetches the function and passes it on; it never invokes it.
   */
  public final Provider<Function1<Boolean, Unit>> authorizationPushReconcileProvider;

  public final Provider<GoodsAnalytics> goodsAnalyticsProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<GoodsListingRepository> goodsListingRepositoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The cached-user repository also comes through a DelegateFactory, so it is one of the four
   * values whose retrieval in get() throws until the component wires the delegate.
   */
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<SelectedAddressesDataSource> selectedAddressesDataSourceProvider;

  public final Provider<AskPushPermissionRepository> askPushPermissionRepositoryProvider;

  /**
   * The field name ends in Provider because the type BrandConfigProvider already does; get() keeps
   * the resolved instance in a local named brandConfig so that the Dagger provider and the value
   * stay apart.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<CheckTestTkDataSource> tkDataSourceProvider;

  public final Provider<TabBarFadeManagementRepository> tabBarFadeManagementRepositoryProvider;

  public final Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider;

  public final Provider<TabBarOnboardRepository> tabBarOnboardRepositoryProvider;

  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<GoalsRepository> goalsRepositoryProvider;

  public final Provider<GoodsReviews> goodsReviewsProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<CurrentDeliveryIntervalTypeRepository> currentDeliveryIntervalTypeRepositoryProvider;

  public final Provider<GameRepository> gameRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarProvider;

  public final Provider<GameAnalytics> gameAnalyticsProvider;

  public final Provider<CachedLoyaltyProgramStatusRepository> cachedLoyaltyProgramStatusRepositoryProvider;

  public final Provider<HomeOnboardingRepository> homeOnboardingRepositoryProvider;

  public final Provider<OnBoardingInShopRepository> onBoardingInShopRepositoryProvider;

  public final Provider<CachedReviewableItemsRepository> cachedReviewableItemsRepositoryProvider;

  public final Provider<PushDataRepository> pushDataRepositoryProvider;

  public final Provider<EvaluateDataStore> evaluateDataStoreProvider;

  public final Provider<ScreenOverlayBridge> screenOverlayBridgeProvider;

  public final Provider<ActionPreviewUTMRepository> actionPreviewUTMRepositoryProvider;

  /**
   * Provides a builder rather than finished middleware; this class neither configures nor builds
   * it and passes the builder on as received.
   */
  public final Provider<EvaluateMiddleware.Builder> evaluateMiddlewareProvider;

  public final Provider<DoYouWantToEditOrderCache> doYouWantToEditOrderCacheProvider;

  public final Provider<StartPageRepository> startPageRepositoryProvider;

  public final Provider<NotificationBasketRepository> notificationBasketRepositoryProvider;

  public final Provider<AvailableDiscountsRepository> availableDiscountsRepositoryProvider;

  /**
   * Same pattern as the evaluate middleware field: a builder object is handed on without being
   * built here.
   */
  public final Provider<FetchOrderEvaluateMiddleware.Builder> fetchOrderEvaluateMiddlewareProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<AnimatedSearchDataSource> animatedSearchDataSourceProvider;

  public final Provider<NotificationsUnread> notificationsUnreadProvider;

  /**
   * Takes one provider per field, in field order. Most parameters are raw Provider and reach the
   * generic fields by unchecked conversion, so a provider of the wrong type is not rejected here;
   * the mismatch surfaces only as a ClassCastException in get(), when its value is assigned to a
   * typed local. Parameters typed as DelegateFactory or as a specific module factory accept
   * exactly that class and nothing else.
   */
  public MainModule_ProvidesMainDependenciesFactory(
      Provider mainAnalyticsProvider,
      OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory orderStatusAnalyticsProvider,
      Provider catalogAnalyticsProvider,
      Provider availableDiscountsAnalyticsProvider,
      Provider enableNotificationsAnalyticsProvider,
      Provider cartAnalyticsProvider,
      Provider appStartAutoImportProvider,
      Provider goalsAnalyticsProvider,
      DelegateFactory routerProvider, Provider dispatchersProvider,
      DelegateFactory loggerProvider, DelegateFactory netClientConfigProvider,
      Provider homePopupRepositoryProvider,
      Provider deliveryStoresRepositoryProvider,
      Provider apiGatewayServersProvider,
      Provider monolitServersProvider, Provider tokenProvider,
      Provider sessionTokenDataSourceProvider,
      Provider sessionInvalidationRequesterProvider,
      Provider contextProvider, Provider stampsRepositoryProvider,
      Provider cartCacheProvider,
      Provider shownCartNoticesProvider,
      Provider cartRepositoryProvider,
      Provider cartCleanedRepositoryProvider,
      Provider cartLookupRepositoryProvider,
      Provider localGoodsRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider tokenDataSourceProvider,
      Provider passportSessionProvider,
      Provider authorizationPushReconcileProvider,
      Provider goodsAnalyticsProvider,
      Provider cartModeRepositoryProvider,
      KmpAddressModule_ProvideSelectedAddressDataSourceFactory selectedAddressDataSourceProvider,
      Provider userRepositoryProvider,
      Provider goodsListingRepositoryProvider,
      Provider togglesRepositoryProvider,
      DelegateFactory cachedUserRepositoryProvider,
      KmpAddressModule_ProvideSelectedAddressesDataSourceFactory selectedAddressesDataSourceProvider,
      Provider askPushPermissionRepositoryProvider,
      Provider brandConfigProvider,
      Provider tkDataSourceProvider,
      Provider tabBarFadeManagementRepositoryProvider,
      Provider tabBarElevationManagementRepositoryProvider,
      Provider tabBarOnboardRepositoryProvider,
      Provider goodsRepositoryProvider,
      Provider goalsRepositoryProvider,
      Provider goodsReviewsProvider,
      Provider orderRepositoryProvider,
      Provider currentDeliveryIntervalTypeRepositoryProvider,
      GameModule_ProvideGameRepositoryFactory gameRepositoryProvider,
      Provider globalSnackbarProvider,
      GameModule_ProvideGameAnalyticsFactory gameAnalyticsProvider,
      Provider cachedLoyaltyProgramStatusRepositoryProvider,
      Provider homeOnboardingRepositoryProvider,
      Provider onBoardingInShopRepositoryProvider,
      Provider cachedReviewableItemsRepositoryProvider,
      Provider pushDataRepositoryProvider,
      Provider evaluateDataStoreProvider,
      Provider screenOverlayBridgeProvider,
      Provider actionPreviewUTMRepositoryProvider,
      Provider evaluateMiddlewareProvider,
      Provider doYouWantToEditOrderCacheProvider,
      Provider startPageRepositoryProvider,
      Provider notificationBasketRepositoryProvider,
      Provider availableDiscountsRepositoryProvider,
      Provider fetchOrderEvaluateMiddlewareProvider,
      Provider addressesServiceProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider animatedSearchDataSourceProvider,
      Provider notificationsUnreadProvider) {
    // Only references are stored and no provider is called yet, which allows DelegateFactory
    // arguments to arrive before their delegates have been set.
    this.mainAnalyticsProvider = mainAnalyticsProvider;
    this.orderStatusAnalyticsProvider = orderStatusAnalyticsProvider;
    this.catalogAnalyticsProvider = catalogAnalyticsProvider;
    this.availableDiscountsAnalyticsProvider = availableDiscountsAnalyticsProvider;
    this.enableNotificationsAnalyticsProvider = enableNotificationsAnalyticsProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.appStartAutoImportProvider = appStartAutoImportProvider;
    this.goalsAnalyticsProvider = goalsAnalyticsProvider;
    // Storing an unset DelegateFactory is harmless, because only a call to its get() fails. The
    // constructor may therefore run before delegate wiring, but get() must not.
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.homePopupRepositoryProvider = homePopupRepositoryProvider;
    this.deliveryStoresRepositoryProvider = deliveryStoresRepositoryProvider;
    this.apiGatewayServersProvider = apiGatewayServersProvider;
    this.monolitServersProvider = monolitServersProvider;
    this.tokenProvider = tokenProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.sessionInvalidationRequesterProvider = sessionInvalidationRequesterProvider;
    this.contextProvider = contextProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.shownCartNoticesProvider = shownCartNoticesProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
    this.cartLookupRepositoryProvider = cartLookupRepositoryProvider;
    this.localGoodsRepositoryProvider = localGoodsRepositoryProvider;
    // This assignment compiles only because the auth module's factory is itself a Provider; once
    // stored, get() uses it like any other field.
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.tokenDataSourceProvider = tokenDataSourceProvider;
    this.passportSessionProvider = passportSessionProvider;
    this.authorizationPushReconcileProvider = authorizationPushReconcileProvider;
    this.goodsAnalyticsProvider = goodsAnalyticsProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.selectedAddressesDataSourceProvider = selectedAddressesDataSourceProvider;
    this.askPushPermissionRepositoryProvider = askPushPermissionRepositoryProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.tkDataSourceProvider = tkDataSourceProvider;
    this.tabBarFadeManagementRepositoryProvider = tabBarFadeManagementRepositoryProvider;
    this.tabBarElevationManagementRepositoryProvider = tabBarElevationManagementRepositoryProvider;
    this.tabBarOnboardRepositoryProvider = tabBarOnboardRepositoryProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.goalsRepositoryProvider = goalsRepositoryProvider;
    this.goodsReviewsProvider = goodsReviewsProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.currentDeliveryIntervalTypeRepositoryProvider = currentDeliveryIntervalTypeRepositoryProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.globalSnackbarProvider = globalSnackbarProvider;
    this.gameAnalyticsProvider = gameAnalyticsProvider;
    this.cachedLoyaltyProgramStatusRepositoryProvider = cachedLoyaltyProgramStatusRepositoryProvider;
    this.homeOnboardingRepositoryProvider = homeOnboardingRepositoryProvider;
    this.onBoardingInShopRepositoryProvider = onBoardingInShopRepositoryProvider;
    this.cachedReviewableItemsRepositoryProvider = cachedReviewableItemsRepositoryProvider;
    this.pushDataRepositoryProvider = pushDataRepositoryProvider;
    this.evaluateDataStoreProvider = evaluateDataStoreProvider;
    this.screenOverlayBridgeProvider = screenOverlayBridgeProvider;
    this.actionPreviewUTMRepositoryProvider = actionPreviewUTMRepositoryProvider;
    this.evaluateMiddlewareProvider = evaluateMiddlewareProvider;
    this.doYouWantToEditOrderCacheProvider = doYouWantToEditOrderCacheProvider;
    this.startPageRepositoryProvider = startPageRepositoryProvider;
    this.notificationBasketRepositoryProvider = notificationBasketRepositoryProvider;
    this.availableDiscountsRepositoryProvider = availableDiscountsRepositoryProvider;
    this.fetchOrderEvaluateMiddlewareProvider = fetchOrderEvaluateMiddlewareProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.animatedSearchDataSourceProvider = animatedSearchDataSourceProvider;
    this.notificationsUnreadProvider = notificationsUnreadProvider;
  }

  /**
   * Resolves each stored provider and then builds the result. Providers are called strictly top to
   * bottom, so any side effects of their get() happen in that order. The first provider that
   * throws ends the method before MainDependenciesImpl is constructed. Call this only after the
   * component has set the delegates of the four DelegateFactory fields.
   */
  @Override
  public final Object get() {
    // Locals are named after the value, not the provider, and follow the field order; the argument
    // list at the end reorders several of them.
    MainAnalytics mainAnalytics = mainAnalyticsProvider.get();
    OrderStatusEntryAnalytics orderStatusAnalytics = orderStatusAnalyticsProvider.get();
    CatalogAnalytics catalogAnalytics = catalogAnalyticsProvider.get();
    AvailableDiscountsAnalytics availableDiscountsAnalytics = availableDiscountsAnalyticsProvider.get();
    EnableNotificationsAnalytics enableNotificationsAnalytics = enableNotificationsAnalyticsProvider.get();
    CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
    AppStartAutoImport appStartAutoImport = appStartAutoImportProvider.get();
    GoalsAnalytics goalsAnalytics = goalsAnalyticsProvider.get();
    // First DelegateFactory read: if the router's delegate is still unset, this line throws
    // IllegalStateException, and none of the providers below are called.
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    // Another DelegateFactory read, which fails the same way as the router line when its delegate
    // is unset.
    LentaLogger logger = loggerProvider.get();
    // Resolved but not passed on to the dependencies object.
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    HomePopupRepository homePopupRepository = homePopupRepositoryProvider.get();
    DeliveryStoresRepository deliveryStoresRepository = deliveryStoresRepositoryProvider.get();
    ApiGatewayServers apiGatewayServers = apiGatewayServersProvider.get();
    MonolitServers monolitServers = monolitServersProvider.get();
    // Named tokenProviderValue because a local called tokenProvider would already be in scope
    // inside its own initializer. There, tokenProvider.get() would refer to the unassigned local
    // instead of the field, and the line would not compile.
    TokenProvider tokenProviderValue = tokenProvider.get();
    SessionTokenDataSource sessionTokenDataSource = sessionTokenDataSourceProvider.get();
    SessionInvalidationRequester sessionInvalidationRequester = sessionInvalidationRequesterProvider.get();
    Context context = contextProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    ShownCartNotices shownCartNotices = shownCartNoticesProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
    CartLookupRepository cartLookupRepository = cartLookupRepositoryProvider.get();
    LocalGoodsRepository localGoodsRepository = localGoodsRepositoryProvider.get();
    // Comes from the auth module's concrete factory; after construction it is read exactly like
    // the raw providers around it.
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    TokenDataSource tokenDataSource = tokenDataSourceProvider.get();
    PassportSession passportSession = passportSessionProvider.get();
    // The function is fetched but not called here; no Boolean is passed to it in this class.
    Function1<Boolean, Unit> authorizationPushReconcile = authorizationPushReconcileProvider.get();
    GoodsAnalytics goodsAnalytics = goodsAnalyticsProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    // The singular selected-address source; the plural selected-addresses source further down is a
    // separate provider with its own value, and both reach the constructor call.
    SelectedAddressDataSource selectedAddressDataSource = selectedAddressDataSourceProvider.get();
    UserRepository userRepository = userRepositoryProvider.get();
    // Resolved but not passed on to the dependencies object.
    GoodsListingRepository goodsListingRepository = goodsListingRepositoryProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // Another DelegateFactory read, with the same unset-delegate failure as the router and logger
    // lines.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    SelectedAddressesDataSource selectedAddressesDataSource = selectedAddressesDataSourceProvider.get();
    AskPushPermissionRepository askPushPermissionRepository = askPushPermissionRepositoryProvider.get();
    // The local drops the Provider suffix from the field name, so brandConfig holds the
    // BrandConfigProvider instance itself, not the Dagger provider that produced it.
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    CheckTestTkDataSource tkDataSource = tkDataSourceProvider.get();
    TabBarFadeManagementRepository tabBarFadeManagementRepository = tabBarFadeManagementRepositoryProvider.get();
    TabBarElevationManagementRepository tabBarElevationManagementRepository = tabBarElevationManagementRepositoryProvider.get();
    TabBarOnboardRepository tabBarOnboardRepository = tabBarOnboardRepositoryProvider.get();
    GoodsRepository goodsRepository = goodsRepositoryProvider.get();
    GoalsRepository goalsRepository = goalsRepositoryProvider.get();
    GoodsReviews goodsReviews = goodsReviewsProvider.get();
    OrderRepository orderRepository = orderRepositoryProvider.get();
    CurrentDeliveryIntervalTypeRepository currentDeliveryIntervalTypeRepository = currentDeliveryIntervalTypeRepositoryProvider.get();
    // The game repository and game analytics come from the game module's concrete factories. The
    // snackbar notifier is resolved between them, and the argument list keeps the same three in
    // the same order.
    GameRepository gameRepository = gameRepositoryProvider.get();
    GlobalSnackbarNotificator globalSnackbar = globalSnackbarProvider.get();
    GameAnalytics gameAnalytics = gameAnalyticsProvider.get();
    CachedLoyaltyProgramStatusRepository cachedLoyaltyProgramStatusRepository = cachedLoyaltyProgramStatusRepositoryProvider.get();
    HomeOnboardingRepository homeOnboardingRepository = homeOnboardingRepositoryProvider.get();
    OnBoardingInShopRepository onBoardingInShopRepository = onBoardingInShopRepositoryProvider.get();
    CachedReviewableItemsRepository cachedReviewableItemsRepository = cachedReviewableItemsRepositoryProvider.get();
    PushDataRepository pushDataRepository = pushDataRepositoryProvider.get();
    EvaluateDataStore evaluateDataStore = evaluateDataStoreProvider.get();
    ScreenOverlayBridge screenOverlayBridge = screenOverlayBridgeProvider.get();
    ActionPreviewUTMRepository actionPreviewUTMRepository = actionPreviewUTMRepositoryProvider.get();
    // A builder value, like the fetch-order evaluate builder below; neither is built in this
    // class.
    EvaluateMiddleware.Builder evaluateMiddlewareBuilder = evaluateMiddlewareProvider.get();
    DoYouWantToEditOrderCache doYouWantToEditOrderCache = doYouWantToEditOrderCacheProvider.get();
    StartPageRepository startPageRepository = startPageRepositoryProvider.get();
    NotificationBasketRepository notificationBasketRepository = notificationBasketRepositoryProvider.get();
    AvailableDiscountsRepository availableDiscountsRepository = availableDiscountsRepositoryProvider.get();
    FetchOrderEvaluateMiddleware.Builder fetchOrderEvaluateMiddlewareBuilder = fetchOrderEvaluateMiddlewareProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    // Comes from the app module's preferences factory, the last of the parameters with a concrete
    // factory type.
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    AnimatedSearchDataSource animatedSearchDataSource = animatedSearchDataSourceProvider.get();
    // Last provider read. If it throws, every provider above has already run, but no
    // MainDependenciesImpl is built.
    NotificationsUnread notificationsUnread = notificationsUnreadProvider.get();
    // Arguments are positional, and their order differs from the resolution order: goodsAnalytics
    // comes before goalsAnalytics, actionPreviewUTMRepository before evaluateDataStore,
    // availableDiscountsRepository ahead of doYouWantToEditOrderCache, and
    // fetchOrderEvaluateMiddlewareBuilder ahead of startPageRepository. When adding or moving an
    // argument, follow the constructor's parameter order, because arguments whose types fit each
    // other's parameters still compile when swapped. The final false is a literal rather than a
    // provider value, so each instance built here receives false.
    return new MainDependenciesImpl(mainAnalytics, orderStatusAnalytics,
        catalogAnalytics, availableDiscountsAnalytics, enableNotificationsAnalytics, cartAnalytics,
        appStartAutoImport, goodsAnalytics, goalsAnalytics, router, dispatchers, logger,
        homePopupRepository, deliveryStoresRepository, apiGatewayServers, monolitServers,
        tokenProviderValue, sessionTokenDataSource, sessionInvalidationRequester, context,
        stampsRepository, cartCache, shownCartNotices, cartRepository, cartCleanedRepository,
        cartLookupRepository, localGoodsRepository, authStatusDataSource, tokenDataSource,
        passportSession, authorizationPushReconcile, cartModeRepository, selectedAddressDataSource,
        userRepository, togglesRepository, cachedUserRepository, selectedAddressesDataSource,
        askPushPermissionRepository, brandConfig, tkDataSource, tabBarFadeManagementRepository,
        tabBarElevationManagementRepository, tabBarOnboardRepository, goodsRepository,
        goalsRepository, goodsReviews, orderRepository, currentDeliveryIntervalTypeRepository,
        gameRepository, globalSnackbar, gameAnalytics, cachedLoyaltyProgramStatusRepository,
        homeOnboardingRepository, onBoardingInShopRepository, cachedReviewableItemsRepository,
        pushDataRepository, actionPreviewUTMRepository, evaluateDataStore, screenOverlayBridge,
        evaluateMiddlewareBuilder, availableDiscountsRepository, doYouWantToEditOrderCache,
        fetchOrderEvaluateMiddlewareBuilder, startPageRepository, notificationBasketRepository,
        addressesService, preferencesApi, animatedSearchDataSource, notificationsUnread, false);
  }
}
