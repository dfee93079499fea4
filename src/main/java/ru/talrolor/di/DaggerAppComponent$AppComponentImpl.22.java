package ru.talrolor.di;

import android.content.Context;
import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.goods.reviews.service.GoodsReviews;
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusService;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.AppStartAutoImport;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.DoYouWantToEditOrderCache;
import com.torletor.platform.cart.LocalGoodsRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideLocalGoodsRepositoryFactory;
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource;
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics;
import com.torletor.platform.game.di.GameModule;
import com.torletor.platform.game.di.GameModule_ProvideGameAnalyticsFactory;
import com.torletor.platform.game.di.GameModule_ProvideGameRepositoryFactory;
import com.torletor.platform.game.di.GameModule_ProvideLentoManiaGameApiFactory;
import com.torletor.platform.goals.analytics.GoalsAnalytics;
import com.torletor.platform.goals.di.CoreGoalsModule_ProvideGoalsRepositoryFactory;
import com.torletor.platform.goals.repository.GoalsRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository;
import com.torletor.platform.hde.di.HdeModule;
import com.torletor.platform.hde.di.HdeModule_ProvidesHdeApiFactory;
import com.torletor.platform.hde.di.HdeModule_ProvidesIntoMapFactory;
import com.torletor.platform.inappstories.ScreenOverlayBridge;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideScreenOverlayBridgeFactory;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.main.android.OnBoardingInShopRepository;
import com.torletor.platform.main.data.MainDataModule_ProvideHomePopupRepository$dataFactory;
import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.di.MainModule_ProvideHomeOnboardingRepositoryFactory;
import com.torletor.platform.main.di.MainModule_ProvidesIntoMapFactory;
import com.torletor.platform.main.di.MainModule_ProvidesMainApiFactory;
import com.torletor.platform.main.di.MainModule_ProvidesMainDependenciesFactory;
import com.torletor.platform.main.home.CheckTestTkDataSource;
import com.torletor.platform.main.home.repository.HomeOnboardingRepository;
import com.torletor.platform.main.home.repository.HomePopupRepository;
import com.torletor.platform.main.repository.AskPushPermissionRepository;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderstatus.di.OrderStatusModule;
import com.torletor.platform.orderstatus.di.OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory;
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware;
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware;
import com.torletor.platform.rate.api.repository.EvaluateDataStore;
import com.torletor.platform.rate.di.RateDependencies;
import com.torletor.platform.rate.di.RateModule_ProvideEvaluateDataStoreFactory;
import com.torletor.platform.rate.di.RateModule_ProvideEvaluateMiddlewareBuilderFactory;
import com.torletor.platform.rate.di.RateModule_ProvideFetchOrderEvaluateMiddlewareFactory;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule_ProvideDeliveryStoresRepository$receive_method_androidFactory;
import com.torletor.platform.receivemethod.repository.DeliveryStoresRepository;
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository;
import com.torletor.platform.user.UserRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import spay.payment.Z5;

import org.openapitools.client.apis.CustomerGamesApi;
import org.openapitools.client.apis.UsersApi;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressesDataSourceFactory;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideCachedLoyaltyProgramStatusRepositoryFactory;
import ru.talrolor.ui.cart.di.DoYouWantToEditOrderCacheModule;
import ru.talrolor.ui.cart.di.DoYouWantToEditOrderCacheModule_ProvideDoYouWantToEditOrderCacheFactory;
import ru.talrolor.ui.goods.di.GoodsCartCacheModule;
import ru.talrolor.ui.goods.di.GoodsCartCacheModule_ProvideAppStartAutoImportFactory;
import ru.talrolor.ui.main.di.AskPushPermissionModule;
import ru.talrolor.ui.main.di.AskPushPermissionModule_ProvideAskPushPermissionRepositoryFactory;
import ru.talrolor.ui.main.di.AvailableDiscountsModule;
import ru.talrolor.ui.main.di.AvailableDiscountsModule_ProvideAvailableDiscountsAnalyticsFactory;
import ru.talrolor.ui.main.di.CheckTestTkModule;
import ru.talrolor.ui.main.di.CheckTestTkModule_ProvideCheckTestTkDataSourceFactory;
import ru.talrolor.ui.main.di.OnBoardingsMainModule;
import ru.talrolor.ui.main.di.OnBoardingsMainModule_ProvideOnBoardingInShopRepositoryFactory;

/*
 * Generated Dagger component implementation. initialize29 builds the providers for
 * analytics, game, rate, onboarding and main-dependency objects and stores them in
 * the component's fields.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  public Provider<AnimatedSearchDataSource> provideAnimatedSearchDataSourceProvider;

  public Provider<AppStartAutoImport> provideAppStartAutoImportProvider;

  public Provider<AskPushPermissionRepository> provideAskPushPermissionRepositoryProvider;

  public Provider<Function1<Boolean, Unit>> provideAuthorizationPushReconcileProvider;

  public Provider<AvailableDiscountsAnalytics> provideAvailableDiscountsAnalyticsProvider;

  public Provider<AvailableDiscountsRepository> provideAvailableDiscountsRepositoryProvider;

  public Provider<CachedLoyaltyProgramStatusRepository> provideCachedLoyaltyProgramStatusRepositoryProvider;

  public Provider<CachedReviewableItemsRepository> provideCachedReviewableItemsRepositoryProvider;

  public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;

  public Provider<CartLookupRepository> provideCartLookupRepository$cart_androidProvider;

  public Provider<CartRepository> provideCartRepository$cart_androidProvider;

  public Provider<CatalogAnalytics> provideCatalogAnalyticsProvider;

  public Provider<CheckTestTkDataSource> provideCheckTestTkDataSourceProvider;

  public Provider<CurrentDeliveryIntervalTypeRepository> provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider;

  public Provider<DeliveryStoresRepository> provideDeliveryStoresRepository$receive_method_androidProvider;

  public Provider<DoYouWantToEditOrderCache> provideDoYouWantToEditOrderCacheProvider;

  public Provider<EnableNotificationsAnalytics> provideEnableNotificationsAnalyticsProvider;

  public Provider<EvaluateDataStore> provideEvaluateDataStoreProvider;

  public Provider<EvaluateMiddleware.Builder> provideEvaluateMiddlewareBuilderProvider;

  public Provider<FetchOrderEvaluateMiddleware.Builder> provideFetchOrderEvaluateMiddlewareProvider;

  /**
   * Fields typed as a concrete factory are stored without a DoubleCheck wrapper. Each get() on
   * them runs the module method again.
   */
  public GameModule_ProvideGameAnalyticsFactory provideGameAnalyticsProvider;

  public GameModule_ProvideGameRepositoryFactory provideGameRepositoryProvider;

  public Provider<CustomerGamesApi> provideGamesApi$gameProvider;

  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;

  public Provider<GoalsAnalytics> provideGoalsAnalyticsProvider;

  public Provider<GoalsRepository> provideGoalsRepositoryProvider;

  public Provider<GoodsAnalytics> provideGoodsAnalyticsProvider;

  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;

  public Provider<GoodsReviews> provideGoodsReviewsProvider;

  public Provider<HomeOnboardingRepository> provideHomeOnboardingRepositoryProvider;

  public Provider<HomePopupRepository> provideHomePopupRepository$dataProvider;

  public GameModule_ProvideLentoManiaGameApiFactory provideLentoManiaGameApiProvider;

  public Provider<LocalGoodsRepository> provideLocalGoodsRepositoryProvider;

  public Provider<LoyaltyProgramStatusService> provideLoyaltyProgramStatusProvider;

  public Provider<MainAnalytics> provideMainAnalyticsProvider;

  public Provider<NotificationBasketRepository> provideNotificationBasketRepositoryProvider;

  public Provider<OnBoardingInShopRepository> provideOnBoardingInShopRepositoryProvider;

  public Provider<OrderRepository> provideOrderRepositoryProvider;

  public OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory provideOrderStatusEntryAnalyticsProvider;

  public Provider<ScreenOverlayBridge> provideScreenOverlayBridgeProvider;

  public KmpAddressModule_ProvideSelectedAddressesDataSourceFactory provideSelectedAddressesDataSourceProvider;

  public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;

  public Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider;

  public Provider<TabBarFadeManagementRepository> provideTabBarFadeManagementRepositoryProvider;

  public Provider<TokenDataSource> provideTokenDataSourceProvider;

  public Provider<UserRepository> provideUserModifyRepository$user_androidProvider;

  public Provider<UsersApi> provideUsersApi$lentaonlineProvider;

  public HdeModule_ProvidesHdeApiFactory providesHdeApiProvider;

  public HdeModule_ProvidesIntoMapFactory providesIntoMapProvider17;

  public MainModule_ProvidesIntoMapFactory providesIntoMapProvider18;

  public Provider<MainDependencies> providesMainDependenciesProvider;

  public Provider<RateDependencies> providesRateDependenciesProvider;

  /**
   * Final: this must be assigned before initialize29 runs, since several factories there capture
   * it. It cannot be replaced afterwards.
   */
  public final Provider<Context> provideApplicationContextProvider;

  /**
   * Final, and passed to the repository, goals, game and MainDependencies factories. It must be
   * set before initialize29 is called.
   */
  public final Provider<AppDispatchers> provideAppDispatchersProvider;

  /**
   * This method only assigns provider fields. Nothing here calls get(), so no repository, API or
   * analytics object is created yet. Each one is built on its first request. The module parameters
   * are held by the factories and used at that later time.
   */
  public final void initialize29(GoodsCartCacheModule goodsCartCacheModuleParam,
      CoreReceiveMethodModule coreReceiveMethodModuleParam,
      CoreCartModule coreCartModuleParam,
      DoYouWantToEditOrderCacheModule doYouWantToEditOrderCacheModuleParam,
      HdeModule hdeModuleParam,
      AskPushPermissionModule askPushPermissionModuleParam,
      CheckTestTkModule checkTestTkModuleParam,
      AvailableDiscountsModule availableDiscountsModuleParam,
      OnBoardingsMainModule onBoardingsMainModuleParam, GameModule gameModuleParam,
      OrderStatusModule orderStatusModuleParam) {
    // The factory keeps the provider reference it is given, so providesHdeApiProvider must already
    // be assigned here. Without a DoubleCheck wrapper, every get() calls the module method again.
    this.providesIntoMapProvider17 = new HdeModule_ProvidesIntoMapFactory(hdeModuleParam, providesHdeApiProvider);
    // This is passed to the MainDependencies factory below, so it must stay above that line. It is
    // unscoped, so each get() produces a new analytics object.
    this.provideOrderStatusEntryAnalyticsProvider = new OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory(orderStatusModuleParam, provideCoreAnalyticsProvider);
    this.provideAvailableDiscountsAnalyticsProvider = DoubleCheck.provider(new AvailableDiscountsModule_ProvideAvailableDiscountsAnalyticsFactory(availableDiscountsModuleParam, provideCoreAnalyticsProvider));
    // The cart cache, cart item analytics and addresses service providers are captured now. The
    // shared instance is built on first use.
    this.provideAppStartAutoImportProvider = DoubleCheck.provider(new GoodsCartCacheModule_ProvideAppStartAutoImportFactory(goodsCartCacheModuleParam, provideCartCacheProvider, provideCartItemAnalyticsProvider, provideAddressesServiceProvider));
    // This reads the final dispatchers field and the retrofit factory and logger providers. All
    // must be assigned before this method runs.
    this.provideHomePopupRepository$dataProvider = DoubleCheck.provider(new MainDataModule_ProvideHomePopupRepository$dataFactory(provideAppDispatchersProvider, provideApiGatewayRetrofitFactoryProvider, provideLentaLoggerProvider));
    // This passes the final dispatchers field, so that field must be assigned before this method
    // is called. It also reads provideUsersApi$lentaonlineProvider, which must already be set.
    this.provideDeliveryStoresRepository$receive_method_androidProvider = DoubleCheck.provider(new CoreReceiveMethodModule_ProvideDeliveryStoresRepository$receive_method_androidFactory(coreReceiveMethodModuleParam, provideAppDispatchersProvider, provideUsersApi$lentaonlineProvider, provideLentaLoggerProvider));
    // The factory takes no arguments, but it is still wrapped. Every consumer therefore gets the
    // same repository instead of a new one per get().
    this.provideLocalGoodsRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvideLocalGoodsRepositoryFactory());
    // Both the preferences and toggles providers must be set here. The check-test data source and
    // the onboarding repositories below read the same preferences provider.
    this.provideAskPushPermissionRepositoryProvider = DoubleCheck.provider(new AskPushPermissionModule_ProvideAskPushPermissionRepositoryFactory(askPushPermissionModuleParam, providePreferencesApiProvider, provideTogglesRepositoryProvider));
    this.provideCheckTestTkDataSourceProvider = DoubleCheck.provider(new CheckTestTkModule_ProvideCheckTestTkDataSourceFactory(checkTestTkModuleParam, providePreferencesApiProvider));
    // The goals API, dispatchers and logger providers are read here and must already be set. This
    // field goes into MainDependencies below.
    this.provideGoalsRepositoryProvider = DoubleCheck.provider(new CoreGoalsModule_ProvideGoalsRepositoryFactory(provideGoalsApiProvider, provideAppDispatchersProvider, provideLentaLoggerProvider));
    this.provideLentoManiaGameApiProvider = new GameModule_ProvideLentoManiaGameApiFactory(gameModuleParam, provideApiGatewayRetrofitFactoryProvider, 0);
    // The game repository factory on the next line takes this field, so this assignment must stay
    // above it. The DoubleCheck wrapper makes the games API object shared rather than rebuilt per
    // request.
    this.provideGamesApi$gameProvider = DoubleCheck.provider(new Z5(gameModuleParam, provideApiGatewayRetrofitFactoryProvider));
    // This reads the fields set on the two lines above, so they must be assigned first. The
    // factory is stored unwrapped, so each get() builds a new game repository.
    this.provideGameRepositoryProvider = new GameModule_ProvideGameRepositoryFactory(gameModuleParam, provideLentoManiaGameApiProvider, provideGamesApi$gameProvider, provideLentaLoggerProvider, provideAppDispatchersProvider);
    this.provideGameAnalyticsProvider = new GameModule_ProvideGameAnalyticsFactory(gameModuleParam, provideCoreAnalyticsProvider);
    // This reads provideLoyaltyProgramStatusProvider at this point, so that field must be assigned
    // before this line. The wrapper keeps a single cached repository.
    this.provideCachedLoyaltyProgramStatusRepositoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideCachedLoyaltyProgramStatusRepositoryFactory(provideLoyaltyProgramStatusProvider));
    this.provideHomeOnboardingRepositoryProvider = DoubleCheck.provider(new MainModule_ProvideHomeOnboardingRepositoryFactory(providePreferencesApiProvider, provideCachedUserRepositoryProvider));
    this.provideOnBoardingInShopRepositoryProvider = DoubleCheck.provider(new OnBoardingsMainModule_ProvideOnBoardingInShopRepositoryFactory(onBoardingsMainModuleParam, providePreferencesApiProvider));
    // Both middleware builders below take this field, so it must be assigned before them. Because
    // it is wrapped, both share one data store. It also reads providesRateDependenciesProvider,
    // which must be set when this runs.
    this.provideEvaluateDataStoreProvider = DoubleCheck.provider(new RateModule_ProvideEvaluateDataStoreFactory(providesRateDependenciesProvider));
    // The factory is a static shared instance. DoubleCheck still caches the first object it
    // returns, so this component always hands out the same bridge.
    this.provideScreenOverlayBridgeProvider = DoubleCheck.provider(InAppStoriesModule_ProvideScreenOverlayBridgeFactory.InstanceHolder.INSTANCE);
    this.provideEvaluateMiddlewareBuilderProvider = DoubleCheck.provider(new RateModule_ProvideEvaluateMiddlewareBuilderFactory(provideTogglesRepositoryProvider, provideEvaluateDataStoreProvider, providesRateDependenciesProvider));
    // As with the local goods repository, wrapping a no-argument factory keeps one cache per
    // component.
    this.provideDoYouWantToEditOrderCacheProvider = DoubleCheck.provider(new DoYouWantToEditOrderCacheModule_ProvideDoYouWantToEditOrderCacheFactory());
    this.provideFetchOrderEvaluateMiddlewareProvider = DoubleCheck.provider(new RateModule_ProvideFetchOrderEvaluateMiddlewareFactory(provideEvaluateDataStoreProvider));
    // Each provider passed here is read when this line runs, not on first use. So every field in
    // this list must already hold its provider by now. A field assigned after this line would be
    // captured as null in its place. That is why the analytics, cart, game, rate and onboarding
    // providers above are built first. DoubleCheck builds one MainDependencies on the first get()
    // and hands that same object to every consumer.
    this.providesMainDependenciesProvider = DoubleCheck.provider(new MainModule_ProvidesMainDependenciesFactory(provideMainAnalyticsProvider, provideOrderStatusEntryAnalyticsProvider, provideCatalogAnalyticsProvider, provideAvailableDiscountsAnalyticsProvider, provideEnableNotificationsAnalyticsProvider, provideCartAnalyticsProvider, provideAppStartAutoImportProvider, provideGoalsAnalyticsProvider, provideRouterProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideNetClientConfig$lentaonlineProvider, provideHomePopupRepository$dataProvider, provideDeliveryStoresRepository$receive_method_androidProvider, provideApiGetwayServersProvider, provideMonolitServersProvider, provideTokenProvider, provideSessionTokenDataSource$lentaonlineProvider, provideSessionInvalidationRequester$lentaonlineProvider, provideApplicationContextProvider, provideStampsRepository$cart_androidProvider, provideCartCacheProvider, provideShownCartNoticesProvider, provideCartRepository$cart_androidProvider, provideCartCleanedRepository$cart_androidProvider, provideCartLookupRepository$cart_androidProvider, provideLocalGoodsRepositoryProvider, provideAuthStatusRepositoryProvider, provideTokenDataSourceProvider, providePassportSession$lentaonlineProvider, provideAuthorizationPushReconcileProvider, provideGoodsAnalyticsProvider, provideCartModeRepositoryProvider, provideSelectedAddressDataSourceProvider, provideUserModifyRepository$user_androidProvider, provideGoodsListingRepositoryProvider, provideTogglesRepositoryProvider, provideCachedUserRepositoryProvider, provideSelectedAddressesDataSourceProvider, provideAskPushPermissionRepositoryProvider, provideBrandConfigProvider, provideCheckTestTkDataSourceProvider, provideTabBarFadeManagementRepositoryProvider, provideTabBarElevationManagementRepositoryProvider, provideTabBarOnboardRepositoryProvider, provideGoodsRepository$goods_androidProvider, provideGoalsRepositoryProvider, provideGoodsReviewsProvider, provideOrderRepositoryProvider, provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider, provideGameRepositoryProvider, provideGlobalSnackbarNotificatorProvider, provideGameAnalyticsProvider, provideCachedLoyaltyProgramStatusRepositoryProvider, provideHomeOnboardingRepositoryProvider, provideOnBoardingInShopRepositoryProvider, provideCachedReviewableItemsRepositoryProvider, providePushDataRepositoryProvider, provideEvaluateDataStoreProvider, provideScreenOverlayBridgeProvider, provideActionPreviewRepositoryProvider, provideEvaluateMiddlewareBuilderProvider, provideDoYouWantToEditOrderCacheProvider, provideCoreStartPageRepositoryProvider, provideNotificationBasketRepositoryProvider, provideAvailableDiscountsRepositoryProvider, provideFetchOrderEvaluateMiddlewareProvider, provideAddressesServiceProvider, providePreferencesApiProvider, provideAnimatedSearchDataSourceProvider, provideNotificationsUnreadProvider));
    // This wraps a main API factory around the field from the previous line, so it must come after
    // it. Neither factory is wrapped, so each get() calls both module methods again. They still
    // receive the one shared MainDependencies.
    this.providesIntoMapProvider18 = new MainModule_ProvidesIntoMapFactory(new MainModule_ProvidesMainApiFactory(providesMainDependenciesProvider));
  }
}
