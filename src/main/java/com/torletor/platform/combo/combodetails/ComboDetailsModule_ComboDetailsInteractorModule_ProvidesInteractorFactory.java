/*
 * Assembles the combo details model by pulling repositories, services and analytics from one
 * ComboDependencies object and the screen's ComboDetailsArguments, then wrapping each in its own
 * middleware. The middlewares are packed into a set together with the combo id, the dispatchers
 * and the logger from the same dependencies, and handed to ComboDetailsModel. The arguments feed
 * three places: the cart-add middleware, the analytics middleware and the combo id. Nothing is
 * cached, so each get() builds a fresh model with fresh middlewares.
 */
package com.torletor.platform.combo.combodetails;

import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.combo.ComboAnalytics;
import com.torletor.platform.combo.ComboDependencies;
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsModel;
import com.torletor.platform.combo.combodetails.mvi.middleware.AddComboToCartMiddleware;
import com.torletor.platform.combo.combodetails.mvi.middleware.DecreaseComboInCartMiddleware;
import com.torletor.platform.combo.combodetails.mvi.middleware.DeliveryTypeObserverMiddleware;
import com.torletor.platform.combo.combodetails.mvi.middleware.LoadCartLookupMiddleware;
import com.torletor.platform.combo.combodetails.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.combo.combodetails.mvi.middleware.ObserveComboWidgetEntryMiddleware;
import com.torletor.platform.combo.combodetails.mvi.middleware.ObserveSelectedPickupStoreMiddleware;
import com.torletor.platform.combo.combodetails.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.torletor.platform.combo.combodetails.mvi.middleware.adapter.CartListenerMiddlewareAdapterKt;
import com.torletor.platform.combo.combodetails.mvi.middleware.analytics.AnalyticsMiddleware;
import com.torletor.platform.combo.combodetails.mvi.middleware.analytics.ComboDetailOutOfStockMiddleware;
import com.torletor.platform.combo.combodetails.mvi.middleware.analytics.ComboDetailViewedMiddleware;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/**
 * Dagger factory whose two providers must both be able to produce a value by the time get() runs.
 */
public final class ComboDetailsModule_ComboDetailsInteractorModule_ProvidesInteractorFactory
  implements Factory {
  public final Provider<ComboDependencies> dependenciesProvider;

  /**
   * Its value is cast to ComboDetailsArguments in get(), so it must hold that type or get() fails
   * with ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public ComboDetailsModule_ComboDetailsInteractorModule_ProvidesInteractorFactory(
    InstanceFactory dependenciesProvider,
    InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  /**
   * Each call makes new instances of every middleware and of the model; the only shared pieces are
   * what the dependencies object hands back.
   */
  @Override
  public final Object get() {
    ComboDependencies dependencies = dependenciesProvider.get();
    ComboDetailsArguments arguments = (ComboDetailsArguments) argumentsProvider.get();
    // Navigation goes through the router from the dependencies, so this middleware follows
    // whatever routing that object supplies.
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(dependencies.getRouter());
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = dependencies.getCmsConstructorWidgetsReader();
    ObserveComboWidgetEntryMiddleware observeComboWidgetEntryMiddleware =
      new ObserveComboWidgetEntryMiddleware(cmsConstructorWidgetsReader);
    CartLookupRepository cartLookupRepository = dependencies.getCartLookupRepository();
    CartCache cartCache = dependencies.getCartCache();
    // Cart lookups read from both the lookup repository and the cart cache.
    LoadCartLookupMiddleware loadCartLookupMiddleware = new LoadCartLookupMiddleware(cartLookupRepository, cartCache);
    CartRepository cartRepository = dependencies.getCartRepository();
    // Only this cart middleware receives the arguments; the decrease and listener middlewares get
    // a repository alone.
    AddComboToCartMiddleware addComboToCartMiddleware = new AddComboToCartMiddleware(cartRepository, arguments);
    // getCartRepository is called again instead of reusing cartRepository, so whether the three
    // cart middlewares share one repository is decided by what that getter returns on each call.
    CartRepository decreaseCartRepository = dependencies.getCartRepository();
    DecreaseComboInCartMiddleware decreaseComboInCartMiddleware = new DecreaseComboInCartMiddleware(decreaseCartRepository);
    CartRepository listenerCartRepository = dependencies.getCartRepository();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    CartCache listenerCartCache = dependencies.getCartCache();
    // The listener adapter comes from a top-level Kotlin getter instead of from the dependencies,
    // so it is the same for every model built here.
    CartListenerMiddleware.Adapter cartListenerMiddlewareAdapter = CartListenerMiddlewareAdapterKt.getCartListenerMiddlewareAdapter();
    StampsRepository stampsRepository = dependencies.getStampsRepository();
    CartListenerMiddleware cartListenerMiddleware = new CartListenerMiddleware<>(listenerCartRepository,
      cartCleanedRepository, listenerCartCache, cartListenerMiddlewareAdapter, stampsRepository);
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    // A new adapter is created per model and joined with the cached user repository to form the
    // adult middleware.
    AdultMiddlewareAdapter adultMiddlewareAdapter = new AdultMiddlewareAdapter();
    AdultMiddleware adultMiddleware = new AdultMiddleware<>(cachedUserRepository, adultMiddlewareAdapter);
    AddressesService addressesService = dependencies.getAddressesService();
    DeliveryTypeObserverMiddleware deliveryTypeObserverMiddleware = new DeliveryTypeObserverMiddleware(addressesService);
    // The delivery type and pickup store middlewares each get the result of a separate
    // getAddressesService call.
    AddressesService pickupAddressesService = dependencies.getAddressesService();
    ObserveSelectedPickupStoreMiddleware observeSelectedPickupStoreMiddleware =
      new ObserveSelectedPickupStoreMiddleware(pickupAddressesService);
    // Unlike the other middlewares, these two analytics middlewares take no constructor arguments.
    ComboDetailViewedMiddleware comboDetailViewedMiddleware = new ComboDetailViewedMiddleware();
    ComboDetailOutOfStockMiddleware comboDetailOutOfStockMiddleware = new ComboDetailOutOfStockMiddleware();
    ComboAnalytics comboAnalytics = dependencies.getComboAnalytics();
    // The array holds twelve middlewares, each typed as Function2; Kotlin's toSet keeps the array
    // order when building the set, and entries are merged only if they compare equal.
    Set middlewares = ArraysKt.toSet(new Function2[]{navigationMiddleware, observeComboWidgetEntryMiddleware,
      loadCartLookupMiddleware, addComboToCartMiddleware, decreaseComboInCartMiddleware, cartListenerMiddleware,
      adultMiddleware, deliveryTypeObserverMiddleware, observeSelectedPickupStoreMiddleware,
      comboDetailViewedMiddleware, comboDetailOutOfStockMiddleware,
      new AnalyticsMiddleware(comboAnalytics, arguments)});
    // The model is keyed by the same combo id that the arguments also hand to the cart-add and
    // analytics middlewares.
    long comboId = arguments.getComboId();
    return new ComboDetailsModel(middlewares, comboId, dependencies.getDispatchers(), dependencies.getLogger());
  }
}
