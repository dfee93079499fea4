/*
 * Assembles a new forgotten-items screen model each time get() is called. It reads the dependency
 * holder and the screen arguments from the two stored providers, then builds the screen-specific
 * middlewares from services on that holder and gathers them into one set. The shared favorites and
 * cart middlewares are appended to that set, and the combined set goes to ForgottenItemsModel
 * together with dispatchers, arguments and a logger. Apart from the two providers, nothing is kept
 * between calls, so each model gets its own middleware instances. Getters such as getCartCache,
 * getLogger, getRouter and getAddressesService are called once per consumer, so whether consumers
 * share an instance depends on what the holder returns.
 */
package com.torletor.platform.forgottenitems.di.screen;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.forgottenitems.ForgottenItemsAnalytics;
import com.torletor.platform.forgottenitems.ForgottenItemsArguments;
import com.torletor.platform.forgottenitems.ForgottenItemsRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository;
import com.torletor.platform.forgottenitems.di.ForgottenItemsDependencies;
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsModel;
import com.torletor.platform.forgottenitems.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.AuthMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.BackNavigationMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.BlockingCartNoticeMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.CartTotalMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.FallbackOnErrorMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.ForgottenItemsDeliveryIntervalMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.ForgottenItemsSnackbarMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.GoodsOperationErrorAnalyticsMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.GoodsOperationResultMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.LoadNextPageMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.LoadRecommendationsMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.QuantityDiscountMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.ReceiveStampsAvailableMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.SessionFlagMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware;
import com.torletor.platform.forgottenitems.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.torletor.platform.forgottenitems.mvi.middleware.adapter.CartItemMiddlewareAdapter;
import com.torletor.platform.forgottenitems.mvi.middleware.adapter.CartListenerMiddlewareAdapterKt;
import com.torletor.platform.forgottenitems.mvi.middleware.adapter.CustomQtyChangeMiddlewareAdapter;
import com.torletor.platform.forgottenitems.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter;
import com.torletor.platform.forgottenitems.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter;
import com.torletor.platform.forgottenitems.mvi.middleware.adapter.FavoriteClickMiddlewareAdapter;
import com.torletor.platform.forgottenitems.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.torletor.platform.forgottenitems.mvi.middleware.adapter.SendVisibleItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware;
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to the
 * model type they expect.
 */
public final class ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Declared as a Provider but filled from an InstanceFactory by the constructor; it is read once
   * at the start of every get().
   */
  public final Provider<ForgottenItemsDependencies> dependenciesProvider;

  /**
   * Kept as a raw InstanceFactory, whose get() yields Object; this is why get() casts it, and a
   * value of another type would throw ClassCastException there.
   */
  public final InstanceFactory argumentsProvider;

  /**
   * Only the two providers are retained and nothing is resolved here, so every lookup on the
   * dependency holder is deferred to get().
   */
  public ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesInteractorFactory(
      ForgottenItemsScreenModule.ForgottenItemsInteractorModule module,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    // The holder is fetched first because nearly every constructor call below needs one of its
    // getters.
    ForgottenItemsDependencies dependencies = dependenciesProvider.get();
    ForgottenItemsArguments arguments = (ForgottenItemsArguments) argumentsProvider.get();

    // Screen-specific middlewares
    ForgottenItemsRepository forgottenItemsRepository = dependencies.getForgottenItemsRepository();
    // The recommendations middleware and the next-page middleware below each receive the result of
    // a separate getForgottenItemsRepository() call.
    LoadRecommendationsMiddleware loadRecommendationsMiddleware = new LoadRecommendationsMiddleware(forgottenItemsRepository);
    ForgottenItemsRepository nextPageRepository = dependencies.getForgottenItemsRepository();
    LoadNextPageMiddleware loadNextPageMiddleware = new LoadNextPageMiddleware(nextPageRepository);
    // Reads the cart cache directly from the holder; later consumers of a cart cache make their
    // own getCartCache() calls.
    CartTotalMiddleware cartTotalMiddleware = new CartTotalMiddleware(dependencies.getCartCache());
    FallbackOnErrorMiddleware fallbackOnErrorMiddleware = new FallbackOnErrorMiddleware();
    AddressesService addressesService = dependencies.getAddressesService();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    CartCheckoutRepository cartCheckoutRepository = dependencies.getCartCheckoutRepository();
    CheckoutStateRepository checkoutStateRepository = dependencies.getCheckoutStateRepository();
    CheckoutEntryHandoffRepository checkoutEntryHandoffRepository = dependencies.getCheckoutEntryHandoffRepository();
    CartCache deliveryCartCache = dependencies.getCartCache();
    // Takes six collaborators in a fixed positional order, with the addresses service first and
    // the cart cache last; swapping same-typed arguments would still compile, so keep this order
    // when editing.
    ForgottenItemsDeliveryIntervalMiddleware deliveryIntervalMiddleware = new ForgottenItemsDeliveryIntervalMiddleware(
        addressesService, togglesRepository, cartCheckoutRepository, checkoutStateRepository,
        checkoutEntryHandoffRepository, deliveryCartCache);
    ForgottenItemsSessionRepository forgottenItemsSessionRepository = dependencies.getForgottenItemsSessionRepository();
    SessionFlagMiddleware sessionFlagMiddleware = new SessionFlagMiddleware(forgottenItemsSessionRepository);
    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(dependencies.getForgottenItemsAnalytics());
    ForgottenItemsAnalytics visibleItemsAnalytics = dependencies.getForgottenItemsAnalytics();
    // The adapter wraps the analytics object, and the generic visible-items middleware on the next
    // lines pairs that adapter with a logger.
    SendVisibleItemsAnalyticsMiddlewareAdapter sendVisibleItemsAdapter = new SendVisibleItemsAnalyticsMiddlewareAdapter(visibleItemsAnalytics);
    LentaLogger visibleItemsLogger = dependencies.getLogger();
    SendVisibleItemsAnalyticsMiddleware sendVisibleItemsMiddleware = new SendVisibleItemsAnalyticsMiddleware<>(sendVisibleItemsAdapter, visibleItemsLogger);
    BackNavigationMiddleware backNavigationMiddleware = new BackNavigationMiddleware();
    Router router = dependencies.getRouter();
    LentaLogger navigationLogger = dependencies.getLogger();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, navigationLogger);
    AuthMiddleware authMiddleware = new AuthMiddleware(dependencies.getAuthStatusDataSource());
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    AdultMiddlewareAdapter adultAdapter = new AdultMiddlewareAdapter();
    // The shared generic adult middleware gets its screen behaviour from a no-argument adapter and
    // reads the user through the cached user repository.
    AdultMiddleware adultMiddleware = new AdultMiddleware<>(cachedUserRepository, adultAdapter);
    StampsRepository stampsRepository = dependencies.getStampsRepository();
    ReceiveStampsAvailableMiddleware receiveStampsAvailableMiddleware = new ReceiveStampsAvailableMiddleware(stampsRepository);
    StartGoodsOperationWithCheckStampsMiddleware checkStampsMiddleware = new StartGoodsOperationWithCheckStampsMiddleware();
    GoodsOperationResultMiddleware goodsOperationResultMiddleware = new GoodsOperationResultMiddleware();
    QuantityDiscountMiddleware quantityDiscountMiddleware = new QuantityDiscountMiddleware();
    BlockingCartNoticeMiddleware blockingCartNoticeMiddleware = new BlockingCartNoticeMiddleware();
    LentaLogger errorAnalyticsLogger = dependencies.getLogger();
    GoodsOperationErrorAnalyticsMiddleware goodsOperationErrorAnalyticsMiddleware = new GoodsOperationErrorAnalyticsMiddleware(errorAnalyticsLogger);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // The formatter needs an Android context from the holder; the snackbar middleware uses it
    // together with the global notificator.
    ListingErrorTextFormatter formatter = new ListingErrorTextFormatter(dependencies.getContext());
    ForgottenItemsSnackbarMiddleware snackbarMiddleware = new ForgottenItemsSnackbarMiddleware(globalSnackbarNotificator, formatter);
    CustomQuantityMiddlewareAdapter customQuantityAdapter = new CustomQuantityMiddlewareAdapter();
    // Both custom-quantity middlewares follow the same pattern: a shared generic middleware
    // configured by a screen adapter, and only the change variant receives a data source.
    CustomQuantityMiddleware customQuantityMiddleware = new CustomQuantityMiddleware<>(customQuantityAdapter);
    CustomQtyDataSource customQtyDataSource = dependencies.getCustomQtyDataSource();
    CustomQtyChangeMiddlewareAdapter customQtyChangeAdapter = new CustomQtyChangeMiddlewareAdapter(customQtyDataSource);
    CustomQuantityChangeMiddleware customQuantityChangeMiddleware = new CustomQuantityChangeMiddleware<>(customQtyChangeAdapter);
    AddressesService deliveryAddressesService = dependencies.getAddressesService();
    // The lifecycle-aware delivery adapter uses its default callbacks. Its middleware is constructed
    // inline in the set below, with an AddressesService fetched separately from the one used for
    // delivery intervals.
    OnDeliveryChangedWithLifecycleMiddlewareAdapter deliveryChangedAdapter = new OnDeliveryChangedWithLifecycleMiddlewareAdapter();
    // Kotlin's Array.toSet keeps the array's insertion order and drops elements equal to an
    // earlier one. Each entry here is a newly built instance, so the set's size matches the array
    // unless some middleware class defines equality otherwise. Every entry is typed as Function2,
    // so a new middleware must be a two-argument function to be added here.
    Set screenMiddlewares = ArraysKt.toSet(new Function2[]{loadRecommendationsMiddleware, loadNextPageMiddleware,
        cartTotalMiddleware, fallbackOnErrorMiddleware, deliveryIntervalMiddleware, sessionFlagMiddleware,
        analyticsMiddleware, sendVisibleItemsMiddleware, backNavigationMiddleware, navigationMiddleware,
        authMiddleware, adultMiddleware, receiveStampsAvailableMiddleware, checkStampsMiddleware,
        goodsOperationResultMiddleware, quantityDiscountMiddleware, blockingCartNoticeMiddleware,
        goodsOperationErrorAnalyticsMiddleware, snackbarMiddleware, customQuantityMiddleware,
        customQuantityChangeMiddleware,
        new OnDeliveryChangedWithLifecycleMiddleware<>(deliveryAddressesService, deliveryChangedAdapter)});

    // Shared favorites and cart middlewares
    CartRepository cartRepository = dependencies.getCartRepository();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    CartCache listenerCartCache = dependencies.getCartCache();
    FavoritesRepository favoritesRepository = dependencies.getFavoritesRepository();
    // The favorite-click adapter gets a router fetched inline, separate from the router fetched
    // for the cart-item adapter.
    FavoriteClickMiddlewareAdapter favoriteClickAdapter = new FavoriteClickMiddlewareAdapter(dependencies.getRouter());
    FavoriteChangeListenerMiddlewareAdapter favoriteChangeAdapter = new FavoriteChangeListenerMiddlewareAdapter();
    Router cartItemRouter = dependencies.getRouter();
    CartCache cartItemCartCache = dependencies.getCartCache();
    CartItemMiddlewareAdapter cartItemAdapter = new CartItemMiddlewareAdapter(cartItemCartCache, cartItemRouter);
    // Unlike the other adapters, this one is read from a Kotlin top-level property rather than
    // being constructed.
    CartListenerMiddleware.Adapter forgottenItemsCartListenerMiddlewareAdapter = CartListenerMiddlewareAdapterKt.getForgottenItemsCartListenerMiddlewareAdapter();
    StampsRepository listenerStampsRepository = dependencies.getStampsRepository();
    LastGoodCountChecker lastGoodCountChecker = dependencies.getLastGoodCountChecker();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = dependencies.getShouldShowGoodsToOrderChecker();
    NavigateSourceToCartRepository navigateSourceToCartRepository = dependencies.getNavigateSourceToCartRepository();
    // SetsKt.plus returns a new set with the screen middlewares first and these four after them,
    // leaving screenMiddlewares unchanged; an element equal to one already present would not be
    // added twice.
    Set middlewares = SetsKt.plus(screenMiddlewares,
        new Function2[]{new FavoriteClickMiddleware(favoritesRepository, favoriteClickAdapter),
            new FavoriteChangeListenerMiddleware(favoritesRepository, favoriteChangeAdapter),
            new StartGoodsOperationMiddleware(cartRepository, lastGoodCountChecker, shouldShowGoodsToOrderChecker,
                cartItemAdapter, navigateSourceToCartRepository),
            new CartListenerMiddleware(cartRepository, cartCleanedRepository, listenerCartCache,
                forgottenItemsCartListenerMiddlewareAdapter, listenerStampsRepository)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // The model receives the full middleware set, the dispatchers, the arguments cast above and a
    // logger obtained by its own getLogger() call.
    return new ForgottenItemsModel(middlewares, dispatchers, arguments, modelLogger);
  }
}
