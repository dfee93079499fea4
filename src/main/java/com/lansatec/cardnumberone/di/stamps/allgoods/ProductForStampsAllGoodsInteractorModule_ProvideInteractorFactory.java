/*
 * Assembles the StampsAllGoodsModel that runs the all-goods stamps screen. get() reads the
 * dependency bag and the screen arguments, then builds one middleware per concern: snackbars,
 * loading stamp goods, navigation, delivery and pickup changes, auth, the adult flag, analytics,
 * and stamps tabs and availability. It then appends the favorites and cart middlewares and hands
 * the combined set to the model, together with the dispatchers, the logger and the current
 * delivery type. Every call creates new middleware instances.
 */
package com.lansatec.cardnumberone.di.stamps.allgoods;

import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics;
import com.lansatec.cardnumberone.api.datasources.ProductForStampsRepository;
import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments;
import com.lansatec.cardnumberone.di.CardNumberOneDependencies;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsModel;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.ActionBarNavigationMiddleware;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.AuthStateMiddleware;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.GetStampGoodsMiddleware;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.StampsAllGoodsAnalyticsMiddleware;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.StampsAllGoodsNavigationMiddleware;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.StampsAllgoodsSnackbarMiddleware;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter.CartItemMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter.FavoriteClickMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter.LifecycleStateSelector;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter.OnDeliveryChangedFilter;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter.SelectedPickupStoreMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter.SelectedPickupStoreMapper;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.stamps.ReceiveStampsAvailableMiddleware;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.stamps.SelectStampsTabMiddleware;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.stamps.StartGoodsOperationWithCheckStampsMiddleware;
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
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Declared as Factory<Object>, so the model is handed back as a plain Object.
 */
public final class ProductForStampsAllGoodsInteractorModule_ProvideInteractorFactory implements Factory<Object> {
  public final Provider<CardNumberOneDependencies> dependenciesProvider;

  /**
   * Held as a raw InstanceFactory. get() casts its value to StampsAllGoodsArguments, so any other
   * type fails there with a ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  /**
   * The dependencies come first and the arguments second; swapping them would break the cast in
   * get().
   */
  public ProductForStampsAllGoodsInteractorModule_ProvideInteractorFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    CardNumberOneDependencies dependencies = dependenciesProvider.get();
    StampsAllGoodsArguments arguments = (StampsAllGoodsArguments) argumentsProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // This formatter is used only by the snackbar middleware, which pairs it with the global
    // notificator.
    ListingErrorTextFormatter formatter = new ListingErrorTextFormatter(dependencies.getContext());
    StampsAllgoodsSnackbarMiddleware snackbarMiddleware = new StampsAllgoodsSnackbarMiddleware(
        globalSnackbarNotificator, formatter);
    ProductForStampsRepository productForStampsRepository = dependencies.getProductForStampsRepository();
    GetStampGoodsMiddleware getStampGoodsMiddleware = new GetStampGoodsMiddleware(productForStampsRepository);
    Router navigationRouter = dependencies.getRouter();
    StampsAllGoodsNavigationMiddleware navigationMiddleware = new StampsAllGoodsNavigationMiddleware(navigationRouter);
    AddressesService deliveryAddressesService = dependencies.getAddressesService();
    OnDeliveryChangedFilter deliveryLambda = new OnDeliveryChangedFilter();
    LifecycleStateSelector lifecycleLambda = new LifecycleStateSelector();
    OnDeliveryChangedAdapter$$ExternalSyntheticLambda0 deliveryChangedLambda = new OnDeliveryChangedAdapter$$ExternalSyntheticLambda0();
    // The filter, the lifecycle selector and the third function are bundled into one adapter. The
    // filter is cast to Function1 to match the constructor parameter.
    OnDeliveryChangedWithLifecycleMiddlewareAdapter deliveryAdapter = new OnDeliveryChangedWithLifecycleMiddlewareAdapter(
        (Function1) deliveryLambda, lifecycleLambda, deliveryChangedLambda);
    // Receives the addresses service together with the adapter built above.
    OnDeliveryChangedWithLifecycleMiddleware deliveryMiddleware = new OnDeliveryChangedWithLifecycleMiddleware<>(
        deliveryAddressesService, deliveryAdapter);
    AuthStateMiddleware authStateMiddleware = new AuthStateMiddleware(dependencies.getAuthStatusDataSource());
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    // The AdultChanged constructor reference lets the adapter wrap values from the adult
    // middleware as StampsAllGoodsEffect.AdultChanged.
    AdultMiddlewareAdapter adultAdapter = new AdultMiddlewareAdapter(StampsAllGoodsEffect.AdultChanged::new);
    AdultMiddleware adultMiddleware = new AdultMiddleware<>(cachedUserRepository, adultAdapter);
    CardNumberOneAnalytics analytics = dependencies.getAnalytics();
    StampsAllGoodsAnalyticsMiddleware analyticsMiddleware = new StampsAllGoodsAnalyticsMiddleware(analytics);
    // The addresses service is fetched again here. The pickup middleware and the delivery
    // middleware each receive their own reference from the dependency bag.
    AddressesService pickupAddressesService = dependencies.getAddressesService();
    SelectedPickupStoreMapper pickupLambda = new SelectedPickupStoreMapper();
    SelectedPickupStoreMiddlewareAdapter pickupAdapter = new SelectedPickupStoreMiddlewareAdapter(pickupLambda);
    SelectedPickupStoreMiddleware pickupMiddleware = new SelectedPickupStoreMiddleware<>(pickupAddressesService,
        pickupAdapter);
    ActionBarNavigationMiddleware actionBarMiddleware = new ActionBarNavigationMiddleware(dependencies.getRouter());
    SelectStampsTabMiddleware selectStampsTabMiddleware = new SelectStampsTabMiddleware();
    StampsRepository stampsRepository = dependencies.getStampsRepository();
    // ArraysKt.toSet keeps the array's order, so these twelve screen middlewares stay in the
    // listed sequence ahead of the shared ones added later.
    Set screenMiddlewares = ArraysKt.toSet(new Function2[]{snackbarMiddleware, getStampGoodsMiddleware,
        navigationMiddleware, deliveryMiddleware, authStateMiddleware, adultMiddleware, analyticsMiddleware,
        pickupMiddleware, actionBarMiddleware, selectStampsTabMiddleware,
        new ReceiveStampsAvailableMiddleware(stampsRepository),
        new StartGoodsOperationWithCheckStampsMiddleware()});
    CartRepository cartRepository = dependencies.getCartRepository();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    CartCache cartCache = dependencies.getCartCache();
    FavoritesRepository favoritesRepository = dependencies.getFavoritesRepository();
    // The favorite-click adapter gets only the router; the favorites repository is passed to the
    // middleware itself below.
    FavoriteClickMiddlewareAdapter favoriteClickAdapter = new FavoriteClickMiddlewareAdapter(dependencies.getRouter());
    // The OnResult constructor reference lets the adapter emit favorite changes as
    // StampsAllGoodsEffect.Favorites.OnResult.
    FavoriteChangeListenerMiddlewareAdapter favoriteChangeAdapter = new FavoriteChangeListenerMiddlewareAdapter(
        StampsAllGoodsEffect.Favorites.OnResult::new);
    Router cartItemRouter = dependencies.getRouter();
    CartCache cartItemCache = dependencies.getCartCache();
    // The cart-item adapter gets its own cart cache and router references and is used only by
    // StartGoodsOperationMiddleware.
    CartItemMiddlewareAdapter cartItemAdapter = new CartItemMiddlewareAdapter(cartItemCache, cartItemRouter);
    StampsRepository cartStampsRepository = dependencies.getStampsRepository();
    LastGoodCountChecker lastGoodCountChecker = dependencies.getLastGoodCountChecker();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = dependencies.getShouldShowGoodsToOrderChecker();
    // The cart listener adapter's function is obtained from getCreateMiddlewareSet instead of
    // being built in this method.
    kotlin.jvm.functions.Function1 cartListenerFunction = ProductForStampsAllGoodsInteractorModuleCreateMiddlewareSetKt.getCreateMiddlewareSet();
    CartListenerMiddleware.Adapter cartListenerAdapter = new CartListenerMiddleware.Adapter<>(cartListenerFunction);
    NavigateSourceToCartRepository navigateSourceToCartRepository = dependencies.getNavigateSourceToCartRepository();
    // SetsKt.plus returns a new set that keeps order: first the twelve screen middlewares, then
    // favorite click, favorite change, goods operation and cart listener, sixteen entries when all
    // are distinct.
    Set middlewares = SetsKt.plus(screenMiddlewares,
        new Function2[]{new FavoriteClickMiddleware(favoritesRepository, favoriteClickAdapter),
            new FavoriteChangeListenerMiddleware(favoritesRepository, favoriteChangeAdapter),
            new StartGoodsOperationMiddleware(cartRepository, lastGoodCountChecker, shouldShowGoodsToOrderChecker,
                cartItemAdapter, navigateSourceToCartRepository),
            new CartListenerMiddleware(cartRepository, cartCleanedRepository, cartCache, cartListenerAdapter,
                cartStampsRepository)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // Falls back to delivery when no delivery mode is cached yet
    DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
    DeliveryType type;
    // The type is read only when cached data exists. A cached mode whose type is null also ends as
    // delivery.
    if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
      type = DeliveryType.delivery;
    }
    // The middlewares are copied into a fresh LinkedHashSet, so the model owns its own set in the
    // same order. The delivery type is a snapshot taken when this call ran.
    return new StampsAllGoodsModel(new LinkedHashSet<>(middlewares), dispatchers, arguments, type, logger);
  }
}
