/*
 * Builds the state model for the similar-goods screen as a Dagger factory. Each get() call reads
 * the screen arguments and the catalog dependency bundle from the two providers stored at
 * construction, then creates new middleware objects for auth, navigation, analytics, stamps,
 * custom quantity, delivery, adult content, listing pagination, favorites and cart. These go into
 * three groups: screen-level, listing and favorites/cart. The groups are merged into one
 * insertion-ordered set and passed to GoodsSimilarModel. The only branch picks the initial
 * delivery type from the cached delivery mode.
 */
package com.torletor.platform.catalog.di.similar;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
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
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.similar.GoodsSimilarArguments;
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect;
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarModel;
import com.torletor.platform.catalog.similar.mvi.middleware.ActionBarNavigationMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.AuthMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.FakeDoorAnalyticsMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.FakeDoorMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.GoodsOperationResultMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.QuantityDiscountMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.ReceiveStampsAvailableMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.SelectStampsTabMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.CartItemMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.CartListenerMiddlewareAdapterKt;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.CustomQtyChangeMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.CustomQtyClickCount;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.CustomQtyClickFlowFilter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.CustomQtyClickGoods;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.CustomQtyParamsToBottomSheet;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.CustomQtySourceForTab;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.DecideGetNextPageRelatedGoodsMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.FavoritesResultToEffect;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.FavoriteClickMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.GetNextPageAlsoBuyGoodsMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.GetNextPageRelatedGoodsMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.SelectedPickupStoreMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.SendVisibleAlsoBuyItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.SendVisibleRelatedItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware;
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Dagger Factory whose get() returns the model typed as Object, so whoever consumes it receives a
 * GoodsSimilarModel only through that untyped result.
 */
public final class GoodsSimilarModule_GoodsSimilarInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Supplies the screen arguments; get() casts its value to GoodsSimilarArguments, so any other
   * content fails there with a ClassCastException before any middleware is built.
   */
  public final InstanceFactory argumentsProvider;

  /**
   * Source of every repository, service, router, logger and dispatcher used below; each of them is
   * fetched through a getter on the CatalogDependencies it yields.
   */
  public final Provider<CatalogDependencies> dependenciesProvider;

  /**
   * Only stores the two providers; nothing is read from them until get() runs, so building the
   * factory has no side effects on the dependencies.
   */
  public GoodsSimilarModule_GoodsSimilarInteractorModule_ProvidesInteractorFactory(GoodsSimilarModule.GoodsSimilarInteractorModule module,
      InstanceFactory argumentsProvider, InstanceFactory dependenciesProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    GoodsSimilarArguments arguments = (GoodsSimilarArguments) argumentsProvider.get();
    CatalogDependencies dependencies = dependenciesProvider.get();

    // Gives the auth middleware the auth status data source; it is the first element of the screen
    // set and so comes first in iteration order.
    AuthMiddleware authMiddleware = new AuthMiddleware(dependencies.getAuthStatusDataSource());
    StartGoodsOperationWithCheckStampsMiddleware checkStampsMiddleware = new StartGoodsOperationWithCheckStampsMiddleware();
    Router navigationRouter = dependencies.getRouter();
    CatalogAnalytics navigationAnalytics = dependencies.getAnalytics();
    LentaLogger navigationLogger = dependencies.getLogger();
    // Router, analytics and logger are passed positionally in that order; later middlewares fetch
    // the router and analytics again through their own getter calls instead of reusing these
    // locals.
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(navigationRouter, navigationAnalytics, navigationLogger);
    GoodsOperationResultMiddleware goodsOperationResultMiddleware = new GoodsOperationResultMiddleware();
    CatalogAnalytics relatedAnalytics = dependencies.getAnalytics();
    // The related and also-buy listings each get their own instance of the same generic
    // SendVisibleItemsAnalyticsMiddleware; only the adapter differs, and it decides which
    // listing's visible items are reported.
    SendVisibleRelatedItemsAnalyticsMiddlewareAdapter relatedAnalyticsAdapter = new SendVisibleRelatedItemsAnalyticsMiddlewareAdapter(relatedAnalytics);
    LentaLogger relatedAnalyticsLogger = dependencies.getLogger();
    SendVisibleItemsAnalyticsMiddleware relatedAnalyticsMiddleware = new SendVisibleItemsAnalyticsMiddleware<>(relatedAnalyticsAdapter, relatedAnalyticsLogger);
    CatalogAnalytics alsoBuyAnalytics = dependencies.getAnalytics();
    SendVisibleAlsoBuyItemsAnalyticsMiddlewareAdapter alsoBuyAnalyticsAdapter = new SendVisibleAlsoBuyItemsAnalyticsMiddlewareAdapter(alsoBuyAnalytics);
    LentaLogger alsoBuyAnalyticsLogger = dependencies.getLogger();
    SendVisibleItemsAnalyticsMiddleware alsoBuyAnalyticsMiddleware = new SendVisibleItemsAnalyticsMiddleware<>(alsoBuyAnalyticsAdapter, alsoBuyAnalyticsLogger);
    AddressesService pickupAddressesService = dependencies.getAddressesService();
    // The constructor reference turns the store result into a
    // GoodsSimilarEffect.SelectedPickupStore, which lets the shared listing-package middleware
    // emit this screen's own effect type.
    SelectedPickupStoreMiddlewareAdapter pickupStoreAdapter = new SelectedPickupStoreMiddlewareAdapter(GoodsSimilarEffect.SelectedPickupStore::new);
    SelectedPickupStoreMiddleware pickupStoreMiddleware = new SelectedPickupStoreMiddleware<>(pickupAddressesService, pickupStoreAdapter);
    Router actionBarRouter = dependencies.getRouter();
    ActionBarNavigationMiddleware actionBarNavigationMiddleware = new ActionBarNavigationMiddleware(actionBarRouter);
    QuantityDiscountMiddleware quantityDiscountMiddleware = new QuantityDiscountMiddleware();
    StampsRepository stampsRepository = dependencies.getStampsRepository();
    ReceiveStampsAvailableMiddleware receiveStampsAvailableMiddleware = new ReceiveStampsAvailableMiddleware(stampsRepository);
    SelectStampsTabMiddleware selectStampsTabMiddleware = new SelectStampsTabMiddleware();
    // Both fake-door middlewares receive analytics, but each through a separate getAnalytics()
    // call.
    FakeDoorMiddleware fakeDoorMiddleware = new FakeDoorMiddleware(dependencies.getAnalytics());
    CatalogAnalytics fakeDoorAnalyticsForEvents = dependencies.getAnalytics();
    FakeDoorAnalyticsMiddleware fakeDoorAnalyticsMiddleware = new FakeDoorAnalyticsMiddleware(fakeDoorAnalyticsForEvents);
    // A static INSTANCE is shared by every model built here. The functions on the following lines
    // are created fresh on each call.
    CustomQuantityMiddlewareAdapter customQuantityAdapter = new CustomQuantityMiddlewareAdapter((Function1) CustomQtyClickFlowFilter.INSTANCE,
        new CustomQtyClickGoods(), new CustomQtyClickCount(), new CustomQtySourceForTab(), new CustomQtyParamsToBottomSheet());
    // The generic middleware delegates every screen-specific decision to the adapter assembled
    // just above: the filter and the goods, count, tab-source and bottom-sheet mappers.
    CustomQuantityMiddleware customQuantityMiddleware = new CustomQuantityMiddleware<>(customQuantityAdapter);
    CustomQtyDataSource customQtyDataSource = dependencies.getCustomQtyDataSource();
    CustomQtyChangeMiddlewareAdapter customQtyChangeAdapter = new CustomQtyChangeMiddlewareAdapter(customQtyDataSource);
    // The quantity-change path is kept apart from the click path; only this adapter holds the
    // custom quantity data source.
    CustomQuantityChangeMiddleware customQuantityChangeMiddleware = new CustomQuantityChangeMiddleware<>(customQtyChangeAdapter);
    AddressesService deliveryAddressesService = dependencies.getAddressesService();
    OnDeliveryChangedWithLifecycleMiddlewareAdapter deliveryChangedAdapter = new OnDeliveryChangedWithLifecycleMiddlewareAdapter();
    // Reacts to delivery changes through the addresses service; the adapter takes no arguments, so
    // its mapping lives entirely in its own class.
    OnDeliveryChangedWithLifecycleMiddleware deliveryChangedMiddleware = new OnDeliveryChangedWithLifecycleMiddleware<>(deliveryAddressesService,
        deliveryChangedAdapter);
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    // As with the pickup store, the constructor reference wraps the result in
    // GoodsSimilarEffect.AdultChanged, and the generic AdultMiddleware is created inline inside
    // the array below.
    AdultMiddlewareAdapter adultAdapter = new AdultMiddlewareAdapter(GoodsSimilarEffect.AdultChanged::new);
    // ArraysKt.toSet keeps the 17 entries in array order and drops any that are equal to an
    // earlier one; this order is the start of the set the model finally receives.
    Set screenMiddlewares = ArraysKt.toSet(new Function2[]{authMiddleware, checkStampsMiddleware, navigationMiddleware,
        goodsOperationResultMiddleware, relatedAnalyticsMiddleware, alsoBuyAnalyticsMiddleware, pickupStoreMiddleware,
        actionBarNavigationMiddleware, quantityDiscountMiddleware, receiveStampsAvailableMiddleware, selectStampsTabMiddleware,
        fakeDoorMiddleware, fakeDoorAnalyticsMiddleware, customQuantityMiddleware, customQuantityChangeMiddleware,
        deliveryChangedMiddleware, new AdultMiddleware<>(cachedUserRepository, adultAdapter)});

    CachedGoodsDetailsRecommendationRepository recommendationRepository = dependencies.getCachedGoodsDetailsRecommendationRepository();
    CartCache firstPageCartCache = dependencies.getCartCache();
    GoodsMapper firstPageGoodsMapper = dependencies.getGoodsMapper();
    GoodsRepository goodsRepository = dependencies.getGoodsRepository();
    // The argument order here is mapper, cart cache, recommendation repository, goods repository;
    // the next-page adapters below take cart cache, mapper, listing repository, so the two must
    // not be swapped when edited.
    GetFirstPageGoodsMiddlewareAdapter firstPageAdapter = new GetFirstPageGoodsMiddlewareAdapter(firstPageGoodsMapper, firstPageCartCache,
        recommendationRepository, goodsRepository);
    // Each listing gets its own decide adapter, so the related and also-buy listings decide
    // independently when to request another page.
    DecideGetNextPageRelatedGoodsMiddlewareAdapter decideRelatedAdapter = new DecideGetNextPageRelatedGoodsMiddlewareAdapter();
    DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter decideAlsoBuyAdapter = new DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter();
    GoodsListingRepository relatedListingRepository = dependencies.getGoodsListingRepository();
    CartCache relatedCartCache = dependencies.getCartCache();
    GoodsMapper relatedGoodsMapper = dependencies.getGoodsMapper();
    // Related and also-buy next-page adapters get identical dependency kinds; the adapter type
    // alone selects which listing they page.
    GetNextPageRelatedGoodsMiddlewareAdapter nextPageRelatedAdapter = new GetNextPageRelatedGoodsMiddlewareAdapter(relatedCartCache,
        relatedGoodsMapper, relatedListingRepository);
    GoodsListingRepository alsoBuyListingRepository = dependencies.getGoodsListingRepository();
    CartCache alsoBuyCartCache = dependencies.getCartCache();
    GoodsMapper alsoBuyGoodsMapper = dependencies.getGoodsMapper();
    GetNextPageAlsoBuyGoodsMiddlewareAdapter nextPageAlsoBuyAdapter = new GetNextPageAlsoBuyGoodsMiddlewareAdapter(alsoBuyCartCache,
        alsoBuyGoodsMapper, alsoBuyListingRepository);
    // Five listing middlewares: the first-page loader, then a decide and a fetch middleware for
    // each listing, with related always placed before also-buy in both pairs.
    Function2[] listingMiddlewares = {new GetFirstPageGoodsMiddleware<>(firstPageAdapter),
        new DecideGetNextPageGoodsMiddleware<>(decideRelatedAdapter), new DecideGetNextPageGoodsMiddleware<>(decideAlsoBuyAdapter),
        new GetNextPageGoodsMiddleware<>(nextPageRelatedAdapter), new GetNextPageGoodsMiddleware<>(nextPageAlsoBuyAdapter)};

    CartRepository cartRepository = dependencies.getCartRepository();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    CartCache listenerCartCache = dependencies.getCartCache();
    FavoritesRepository favoritesRepository = dependencies.getFavoritesRepository();
    // The favorite click adapter receives the router directly, so favorite taps can navigate
    // without a separate navigation middleware.
    FavoriteClickMiddlewareAdapter favoriteClickAdapter = new FavoriteClickMiddlewareAdapter(dependencies.getRouter());
    // FavoritesResultToEffect.INSTANCE is a single shared mapper object handed to every adapter
    // built here.
    FavoriteChangeListenerMiddlewareAdapter favoriteChangeAdapter = new FavoriteChangeListenerMiddlewareAdapter(FavoritesResultToEffect.INSTANCE);
    Router cartItemRouter = dependencies.getRouter();
    CartCache cartItemCartCache = dependencies.getCartCache();
    // The cart item adapter pairs the cart cache with a router; it is consumed by
    // StartGoodsOperationMiddleware below, not by the cart listener.
    CartItemMiddlewareAdapter cartItemAdapter = new CartItemMiddlewareAdapter(cartItemCartCache, cartItemRouter);
    // Obtained from a top-level Kotlin function rather than a constructor.
    CartListenerMiddleware.Adapter cartListenerMiddlewareAdapter = CartListenerMiddlewareAdapterKt.getCartListenerMiddlewareAdapter();
    StampsRepository cartStampsRepository = dependencies.getStampsRepository();
    LastGoodCountChecker lastGoodCountChecker = dependencies.getLastGoodCountChecker();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = dependencies.getShouldShowGoodsToOrderChecker();
    NavigateSourceToCartRepository navigateSourceToCartRepository = dependencies.getNavigateSourceToCartRepository();
    // ArraysKt.plus concatenates the 5 listing middlewares with the 4 favorite and cart ones into
    // a 9-element array, and SetsKt.plus copies the screen set and then that array into a new
    // ordered set; with no equal entries the model gets 26 middlewares, screen ones first.
    Set middlewares = SetsKt.plus(screenMiddlewares,
        ArraysKt.plus(listingMiddlewares,
            new Function2[]{new FavoriteClickMiddleware(favoritesRepository, favoriteClickAdapter),
                new FavoriteChangeListenerMiddleware(favoritesRepository, favoriteChangeAdapter),
                new StartGoodsOperationMiddleware(cartRepository, lastGoodCountChecker, shouldShowGoodsToOrderChecker,
                    cartItemAdapter, navigateSourceToCartRepository),
                new CartListenerMiddleware(cartRepository, cartCleanedRepository, listenerCartCache,
                    cartListenerMiddlewareAdapter, cartStampsRepository)}));

    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // The cached delivery mode is read once, at build time; the model receives only the resulting
    // type, not the cached data object.
    DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
    // Falls back to delivery when no delivery mode is cached yet
    DeliveryType type;
    // The condition short-circuits, so getType() runs only when cached data exists, and the
    // assignment inside keeps its result. For example, cached data with a non-null type passes
    // that type on, while null data or a null type both end with DeliveryType.delivery.
    if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
      type = DeliveryType.delivery;
    }
    // Arguments are passed positionally as middlewares, dispatchers, screen arguments, logger and
    // initial delivery type, and that order must match the model's constructor.
    return new GoodsSimilarModel(middlewares, dispatchers, arguments, modelLogger, type);
  }
}
