/*
 * Assembles the app discovery club model from the shared clubs dependencies, the screen arguments
 * and an error text formatter, all read from providers each time get() runs. Every call builds
 * fresh middleware instances, each wired to repositories, services, the router, analytics or the
 * logger from the dependencies. Several get small adapters that wrap results into
 * AppDiscoveryClubEffect values. The middlewares are merged into one ordered set in three groups:
 * screen and widget handling, carousel paging, then stamps, favorites and cart handling. That set
 * goes into the model with the dispatchers, experiment flags, starting delivery type, banner
 * scrolling settings and logger.
 */
package com.lansatec.clubs.di.appdiscovery;

import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubArguments;
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubExperiments;
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubModel;
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics;
import com.lansatec.clubs.appdiscovery.mvi.middleware.ActionBarNavigationMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.AnalyticsMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.AppDiscoveryClubNavigationMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.AppDiscoverySnackbarMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.JoinAppDiscoveryClubMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.CartItemMiddlewareAdapter;
import com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter;
import com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.FavoriteClickMiddlewareAdapter;
import com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.SelectedPickupStoreMiddlewareAdapter;
import com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.newproductscarousel.CarouselGetNextPageGoodsMiddlewareAdapter;
import com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.newproductscarousel.DecideCarouselGetNextPageGoodsMiddlewareAdapter;
import com.lansatec.clubs.appdiscovery.mvi.middleware.stamps.ReceiveStampsAvailableMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.stamps.SelectStampsTabMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.widgets.BannerScrollObserverMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.widgets.FetchBannersByIdMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.widgets.FetchNewProductsCarouselByIdMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.widgets.FetchTileBannerSetByIdMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.widgets.GetWidgetsDataMiddleware;
import com.lansatec.clubs.appdiscovery.mvi.middleware.widgets.SendVisibleCarouselItemsMiddleware;
import com.lansatec.clubs.di.ClubsDependencies;
import com.lansatec.clubs.repository.CachedClubsRepository;
import com.lansatec.clubs.repository.ClubsNetworkRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.listing.middleware.delivery.OnDeliveryChangedAdapter$$ExternalSyntheticLambda0;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.entity.toggles.ActionCountdownValue;
import com.torletor.platform.entity.toggles.BannersScrollingSettings;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.cmsgoods.DecideGetNextPageRelatedGoodsMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.cmsgoods.GetNextPageGoodsMiddlewareNew;
import com.torletor.platform.listing.android.mvi.middleware.singlewidget.GoodsCatalogSingleWidgetEnricher;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

/**
 * Keeps three providers and resolves them only inside get(), so nothing is built until the model
 * is requested.
 */
public final class AppDiscoveryClubInteractorModule_ProvideInteractorFactory implements Factory {
  /**
   * Central source for the repositories, services, toggles, dispatchers and logger that get()
   * reads.
   */
  public final Provider<ClubsDependencies> dependenciesProvider;

  /**
   * Screen arguments, handed to the model unchanged.
   */
  public final Provider<AppDiscoveryClubArguments> argumentsProvider;

  /**
   * Formatter shared by the join middleware and the snackbar middleware within one get() call, so
   * both turn errors into text with the same instance.
   */
  public final Provider<ClubsErrorTextFormatter> errorTextFormatterProvider;

  /**
   * The first two providers arrive as InstanceFactory, which hands back one fixed instance each
   * time; the formatter may come from any provider.
   */
  public AppDiscoveryClubInteractorModule_ProvideInteractorFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider errorTextFormatterProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
  }

  @Override
  public final Object get() {
    // All three providers are read once up front, so every middleware built in this call sees the
    // same dependencies, arguments and formatter.
    ClubsDependencies dependencies = dependenciesProvider.get();
    AppDiscoveryClubArguments arguments = argumentsProvider.get();
    ClubsErrorTextFormatter formatter = errorTextFormatterProvider.get();
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    // The adapter wraps the boolean adult flag into an AdultStatusChanged effect for the
    // AdultMiddleware built on the cached user repository.
    AdultMiddlewareAdapter adapter = new AdultMiddlewareAdapter(isAdult -> new AppDiscoveryClubEffect.AdultStatusChanged(isAdult));
    AdultMiddleware middleware = new AdultMiddleware<>(cachedUserRepository, adapter);
    ClubsNetworkRepository clubsNetworkRepository = dependencies.getClubsNetworkRepository();
    CachedClubsRepository cachedClubsRepository = dependencies.getCachedClubsRepository();
    AppDiscoveryClubAnalytics appDiscoveryClubAnalytics = dependencies.getAppDiscoveryClubAnalytics();
    // Joining is given both the network and the cached clubs repository, the club analytics and
    // the shared formatter for its error text.
    JoinAppDiscoveryClubMiddleware middleware1 = new JoinAppDiscoveryClubMiddleware(clubsNetworkRepository,
        cachedClubsRepository, appDiscoveryClubAnalytics, formatter);
    ActionBarNavigationMiddleware middleware2 = new ActionBarNavigationMiddleware(dependencies.getRouter());
    Router router1 = dependencies.getRouter();
    LentaLogger logger = dependencies.getLogger();
    AppDiscoveryClubNavigationMiddleware middleware3 = new AppDiscoveryClubNavigationMiddleware(router1, logger);
    CmsConstructorRepository cmsConstructorRepository = dependencies.getCmsConstructorRepository();
    AppDiscoveryClubAnalytics appDiscoveryClubAnalytics1 = dependencies.getAppDiscoveryClubAnalytics();
    GoodsRepository goodsRepository = dependencies.getGoodsRepository();
    // The widget data middleware takes its enrichers as a set; here the set holds a single goods
    // catalog enricher backed by the goods repository.
    Set set = SetsKt.setOf(new GoodsCatalogSingleWidgetEnricher(goodsRepository));
    GetWidgetsDataMiddleware middleware4 = new GetWidgetsDataMiddleware(cmsConstructorRepository,
        appDiscoveryClubAnalytics1, set);
    // Banners, the new products carousel and tile banner sets each get a separate fetch middleware
    // over the CMS constructor repository.
    FetchBannersByIdMiddleware middleware5 = new FetchBannersByIdMiddleware(dependencies.getCmsConstructorRepository());
    CmsConstructorRepository cmsConstructorRepository2 = dependencies.getCmsConstructorRepository();
    FetchNewProductsCarouselByIdMiddleware middleware6 = new FetchNewProductsCarouselByIdMiddleware(cmsConstructorRepository2);
    CmsConstructorRepository cmsConstructorRepository3 = dependencies.getCmsConstructorRepository();
    FetchTileBannerSetByIdMiddleware middleware7 = new FetchTileBannerSetByIdMiddleware(cmsConstructorRepository3);
    BannerScrollObserverMiddleware middleware8 = new BannerScrollObserverMiddleware();
    // Analytics is wired twice: this middleware takes it alone, while the visible carousel items
    // middleware below pairs it with the logger.
    AnalyticsMiddleware middleware9 = new AnalyticsMiddleware(dependencies.getAppDiscoveryClubAnalytics());
    AppDiscoveryClubAnalytics appDiscoveryClubAnalytics3 = dependencies.getAppDiscoveryClubAnalytics();
    LentaLogger logger1 = dependencies.getLogger();
    SendVisibleCarouselItemsMiddleware middleware10 = new SendVisibleCarouselItemsMiddleware(appDiscoveryClubAnalytics3,
        logger1);
    AddressesService addressesService = dependencies.getAddressesService();
    // Passed unchanged as the third argument of the delivery change adapter.
    OnDeliveryChangedAdapter$$ExternalSyntheticLambda0 lambda3 = new OnDeliveryChangedAdapter$$ExternalSyntheticLambda0();
    // The adapter narrows the effect flow to LifecycleChanged effects with filterIsInstance and
    // reads each lifecycle through getLifecycle; the middleware pairs this with the addresses
    // service.
    OnDeliveryChangedWithLifecycleMiddlewareAdapter adapter1 = new OnDeliveryChangedWithLifecycleMiddlewareAdapter(
        flow -> FlowKt.filterIsInstance(flow, JvmClassMappingKt.getKotlinClass(AppDiscoveryClubEffect.LifecycleChanged.class)),
        AppDiscoveryClubEffect.LifecycleChanged::getLifecycle, lambda3);
    OnDeliveryChangedWithLifecycleMiddleware middleware11 = new OnDeliveryChangedWithLifecycleMiddleware<>(addressesService,
        adapter1);
    AddressesService addressesService1 = dependencies.getAddressesService();
    // Wraps a chosen pickup store into a SelectedPickupStore effect for the middleware over the
    // addresses service.
    SelectedPickupStoreMiddlewareAdapter adapter2 = new SelectedPickupStoreMiddlewareAdapter(store -> new AppDiscoveryClubEffect.SelectedPickupStore(store));
    SelectedPickupStoreMiddleware middleware12 = new SelectedPickupStoreMiddleware<>(addressesService1, adapter2);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // First group: thirteen screen, widget, navigation and delivery middlewares plus the snackbar
    // middleware, fourteen in all. Kotlin toSet keeps insertion order and drops entries that
    // compare equal.
    Set set1 = ArraysKt.toSet(new Function2[]{middleware, middleware1, middleware2, middleware3,
        middleware4, middleware5, middleware6, middleware7, middleware8, middleware9, middleware10,
        middleware11, middleware12, new AppDiscoverySnackbarMiddleware(formatter, globalSnackbarNotificator)});
    CartRepository cartRepository = dependencies.getCartRepository();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    CartCache cartCache = dependencies.getCartCache();
    FavoritesRepository favoritesRepository = dependencies.getFavoritesRepository();
    // Favorite clicks get the router through their adapter, while favorite changes are wrapped
    // into Favorites.OnResult effects.
    FavoriteClickMiddlewareAdapter adapter3 = new FavoriteClickMiddlewareAdapter(dependencies.getRouter());
    FavoriteChangeListenerMiddlewareAdapter adapter4 = new FavoriteChangeListenerMiddlewareAdapter(
        result -> new AppDiscoveryClubEffect.Favorites.OnResult(result));
    Router router3 = dependencies.getRouter();
    CartCache cartCache1 = dependencies.getCartCache();
    // The cart item adapter combines a cart cache and the router for the goods operation
    // middleware below.
    CartItemMiddlewareAdapter adapter5 = new CartItemMiddlewareAdapter(cartCache1, router3);
    StampsRepository stampsRepository = dependencies.getStampsRepository();
    LastGoodCountChecker lastGoodCountChecker = dependencies.getLastGoodCountChecker();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = dependencies.getShouldShowGoodsToOrderChecker();
    // Wraps each cart operation result into a GoodsOperationResult effect for the cart listener
    // middleware.
    CartListenerMiddleware.Adapter adapter6 = new CartListenerMiddleware.Adapter<AppDiscoveryClubEffect, Object>(
        result -> new AppDiscoveryClubEffect.GoodsOperationResult(result));
    NavigateSourceToCartRepository navigateSourceToCartRepository = dependencies.getNavigateSourceToCartRepository();
    // Four favorite and cart middlewares kept as a plain array, so they are not deduplicated among
    // themselves before being appended.
    Function2[] functions = {new FavoriteClickMiddleware<>(favoritesRepository, adapter3),
        new FavoriteChangeListenerMiddleware<>(favoritesRepository, adapter4),
        new StartGoodsOperationMiddleware<>(cartRepository, lastGoodCountChecker, shouldShowGoodsToOrderChecker,
            adapter5, navigateSourceToCartRepository),
        new CartListenerMiddleware<>(cartRepository, cartCleanedRepository, cartCache, adapter6,
            stampsRepository)};
    StartGoodsOperationWithCheckStampsMiddleware middleware13 = new StartGoodsOperationWithCheckStampsMiddleware();
    StampsRepository stampsRepository1 = dependencies.getStampsRepository();
    // The three stamps middlewares pass through toSet and back to an array, and the four favorite
    // and cart middlewares are appended after them. That gives seven entries in this order when
    // none compare equal.
    Object[] goodsMiddlewares = ArraysKt.plus(ArraysKt.toSet(new Function2[]{middleware13,
        new ReceiveStampsAvailableMiddleware(stampsRepository1), new SelectStampsTabMiddleware()}).toArray(new Function2[0]), functions);
    CmsConstructorRepository cmsConstructorRepository4 = dependencies.getCmsConstructorRepository();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    // The next page middleware gets its data through this adapter, built on the CMS constructor
    // repository and the toggles.
    CarouselGetNextPageGoodsMiddlewareAdapter adapter7 = new CarouselGetNextPageGoodsMiddlewareAdapter(cmsConstructorRepository4,
        togglesRepository);
    GetNextPageGoodsMiddlewareNew getNextPageGoodsMiddleware = new GetNextPageGoodsMiddlewareNew<>(adapter7);
    TogglesRepository togglesRepository1 = dependencies.getTogglesRepository();
    // The decide middleware receives only the toggles, through its adapter.
    DecideCarouselGetNextPageGoodsMiddlewareAdapter adapter8 = new DecideCarouselGetNextPageGoodsMiddlewareAdapter(togglesRepository1);
    // Appends the two paging middlewares, then the seven goods middlewares, to the first group.
    // Kotlin set plus keeps the left set's order and adds new elements after it. Worked count: 14
    // + 2 + 7 gives 23 entries when no two compare equal.
    Set set2 = SetsKt.plus(set1,
        (Function2[]) ArraysKt.plus(ArraysKt.toSet(new Function2[]{getNextPageGoodsMiddleware,
            new DecideGetNextPageRelatedGoodsMiddleware<>(adapter8)}).toArray(new Function2[0]), goodsMiddlewares));
    AppDispatchers dispatchers = dependencies.getDispatchers();
    // Two toggle values form the experiments object: a boolean for the price timer and a list of
    // countdown values for the timer goods widget.
    boolean expHitPriceTimer = dependencies.getTogglesRepository().expHitPriceTimer();
    List<ActionCountdownValue> timerGoodsWidget = dependencies.getTogglesRepository().isTimerGoodsWidget();
    AppDiscoveryClubExperiments experiments = new AppDiscoveryClubExperiments(expHitPriceTimer, timerGoodsWidget);
    DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
    // Falls back to delivery when no delivery mode is cached yet
    DeliveryType type;
    // The assignment inside the condition runs only when cached data is present. A cached mode
    // whose getType() returns null therefore also ends up as delivery.
    if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
      type = DeliveryType.delivery;
    }
    // Banner scrolling settings come from the toggles and are passed straight to the model.
    BannersScrollingSettings settings = dependencies.getTogglesRepository().bannerScrollingMain();
    LentaLogger logger2 = dependencies.getLogger();
    // The model receives the merged middleware set. Each get() returns a new model holding new
    // middleware instances.
    return new AppDiscoveryClubModel(set2, dispatchers, arguments, experiments, type, settings, logger2);
  }
}
