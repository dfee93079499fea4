/*
 * Builds a new OrderChecklistModel on each get() call from the shared CartDependencies and the
 * screen's OrderChecklistArguments. It wires two middlewares around these inputs and passes the
 * remaining dependencies straight through. The same arguments object goes to both middlewares and
 * to the model, so all three see one screen input.
 */
package com.torletor.platform.cart.di.orderchecklist;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.orderchecklist.OrderChecklistArguments;
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistModel;
import com.torletor.platform.cart.orderchecklist.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.cart.orderchecklist.mvi.middleware.NavigationMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class OrderChecklistModule_OrderChecklistInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  /**
   * Held as a raw InstanceFactory, so get() receives its value as Object and casts it to
   * OrderChecklistArguments; a stored value of any other type fails there with ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public OrderChecklistModule_OrderChecklistInteractorModule_ProvidesInteractorFactory(
      OrderChecklistModule.OrderChecklistInteractorModule module,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    CartDependencies dependencies = dependenciesProvider.get();
    OrderChecklistArguments arguments = (OrderChecklistArguments) argumentsProvider.get();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(dependencies.getRouter(), arguments);
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    // Kotlin's toSet keeps array order, so the set iterates the navigation middleware first and
    // the analytics middleware second.
    Set middlewares = ArraysKt.toSet(new Function2[]{navigationMiddleware,
        new AnalyticsMiddleware(cartAnalytics, arguments)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // The toggle is read once here as a plain boolean, so the built model keeps this value even if
    // the toggle changes later.
    boolean showQrCnc = dependencies.getTogglesRepository().showQrCnc();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    return new OrderChecklistModel(middlewares, dispatchers, logger, arguments, showQrCnc, brandConfigProvider);
  }
}
