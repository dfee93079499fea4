/*
 * Builds the pickup-location screen's model on every get() call. It reads shared services from the
 * cart dependencies and the screen arguments, creates six middlewares, and passes them as one set
 * to FindPickupLocationModel together with the dependencies' dispatchers and logger. The store
 * alias from the arguments feeds both the store-information and the pickup-place middlewares, so
 * both look up the same place. Nothing is cached here, so each call yields a new model with new
 * middlewares.
 */
package com.torletor.platform.cart.di.findpickuplocation;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationArguments;
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationModel;
import com.torletor.platform.cart.findpickuplocation.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.cart.findpickuplocation.mvi.middleware.GetPickupPlaceInformationMiddleware;
import com.torletor.platform.cart.findpickuplocation.mvi.middleware.GetStoreInformationMiddleware;
import com.torletor.platform.cart.findpickuplocation.mvi.middleware.GetStoreLegendMiddleware;
import com.torletor.platform.cart.findpickuplocation.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.cart.findpickuplocation.mvi.middleware.ReloadMiddleware;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class FindPickupLocationModule_FindPickupLocationInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;
  /**
   * Holds the screen arguments. Its raw type means get() must cast the value, and the cast throws
   * ClassCastException if the bound instance is not a FindPickupLocationArguments.
   */
  public final InstanceFactory argumentsProvider;

  public FindPickupLocationModule_FindPickupLocationInteractorModule_ProvidesInteractorFactory(
      FindPickupLocationModule.FindPickupLocationInteractorModule module,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    // The dependencies provider is read once, and that single object serves every lookup below.
    CartDependencies dependencies = dependenciesProvider.get();
    FindPickupLocationArguments arguments = (FindPickupLocationArguments) argumentsProvider.get();
    PickupMethodsRepository storePickupMethodsRepository = dependencies.getPickupMethodsRepository();
    String storeAlias = arguments.getStoreAlias();
    LentaLogger storeLogger = dependencies.getLogger();
    GetStoreInformationMiddleware storeInformationMiddleware = new GetStoreInformationMiddleware(storeAlias,
        storePickupMethodsRepository, storeLogger);
    StoresLegendDataSource storesLegendDataSource = dependencies.getStoresLegendDataSource();
    LentaLogger legendLogger = dependencies.getLogger();
    GetStoreLegendMiddleware storeLegendMiddleware = new GetStoreLegendMiddleware(storesLegendDataSource, legendLogger);
    PickupMethodsRepository pickupPlacePickupMethodsRepository = dependencies.getPickupMethodsRepository();
    LentaLogger pickupPlaceLogger = dependencies.getLogger();
    GetPickupPlaceInformationMiddleware pickupPlaceInformationMiddleware = new GetPickupPlaceInformationMiddleware(storeAlias,
        pickupPlacePickupMethodsRepository, pickupPlaceLogger);
    ReloadMiddleware reloadMiddleware = new ReloadMiddleware();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(dependencies.getRouter());
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    // Kotlin's toSet on an array keeps insertion order, so the middlewares reach the model in the
    // order listed here. Each entry is a newly created instance typed as a two-argument function.
    Set middlewares = ArraysKt.toSet(new Function2[]{storeInformationMiddleware, storeLegendMiddleware,
        pickupPlaceInformationMiddleware, reloadMiddleware, navigationMiddleware,
        new AnalyticsMiddleware(cartAnalytics, arguments)});
    // Dispatchers and logger are taken directly from the dependencies, so the model shares
    // whatever instances the cart dependencies return.
    return new FindPickupLocationModel(middlewares, dependencies.getDispatchers(), dependencies.getLogger());
  }
}
