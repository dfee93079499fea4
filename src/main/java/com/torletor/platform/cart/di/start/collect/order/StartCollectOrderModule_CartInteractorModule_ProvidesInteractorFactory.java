/*
 * Assembles a StartCollectOrderModel on each get call. It reads the cart dependencies and the
 * StartCollectOrderArguments, then nests case objects: a cart cleaner inside the edit-order
 * clearer, and that clearer inside the cancel-and-return case. These feed three middlewares, and
 * the model gets the middleware set, dispatchers, logger and the argument fields: error, order id,
 * order type and the edit-session flag.
 */
package com.torletor.platform.cart.di.start.collect.order;

import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase;
import com.torletor.platform.cart.common.mvi.middleware.ClearEditOrderCartCase;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.CancelOrderEditAndReturnCase;
import com.torletor.platform.cart.start.collect.order.StartCollectOrderArguments;
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderModel;
import com.torletor.platform.cart.start.collect.order.mvi.middleware.CancelEditOrderMiddleware;
import com.torletor.platform.cart.start.collect.order.mvi.middleware.CommitEditOrderForceFinishMiddleware;
import com.torletor.platform.cart.start.collect.order.mvi.middleware.ShownAnalyticsMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class StartCollectOrderModule_CartInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;

  /**
   * Untyped instance source; get casts its value to StartCollectOrderArguments and fails with
   * ClassCastException for any other type.
   */
  public final InstanceFactory argumentsProvider;

  public StartCollectOrderModule_CartInteractorModule_ProvidesInteractorFactory(
      StartCollectOrderModule.CartInteractorModule module,
      InstanceFactory cartDependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    CartDependencies dependencies = cartDependenciesProvider.get();
    StartCollectOrderArguments arguments = (StartCollectOrderArguments) argumentsProvider.get();
    // This repository is fetched for the cancel case, while the clearer and the force-finish
    // middleware each fetch it again through their own getCartModeRepository calls.
    CartModeRepository cartModeRepository = dependencies.getCartModeRepository();
    // CleanCartCase is built inline from the cart cache and the cleaned-cart repository and is not
    // shared with any other object built here.
    ClearEditOrderCartCase clearEditOrderCartCase = new ClearEditOrderCartCase(
        dependencies.getEditOrderRepository(),
        dependencies.getCartModeRepository(),
        new CleanCartCase(dependencies.getCartCache(), dependencies.getCartCleanedRepository()),
        dependencies.getLogger());
    // The steps run in dependency order: the clearer must exist before the cancel case, and the
    // cancel case before the cancel middleware.
    CancelOrderEditAndReturnCase cancelOrderEditAndReturnCase = new CancelOrderEditAndReturnCase(
        cartModeRepository, clearEditOrderCartCase, dependencies.getGlobalSnackbarNotificator(),
        dependencies.getRouter(), dependencies.getLogger());
    CancelEditOrderMiddleware cancelEditOrderMiddleware =
        new CancelEditOrderMiddleware(cancelOrderEditAndReturnCase, dependencies.getLogger());
    CommitEditOrderForceFinishMiddleware commitEditOrderForceFinishMiddleware =
        new CommitEditOrderForceFinishMiddleware(dependencies.getCartModeRepository());
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    ShownAnalyticsMiddleware shownAnalyticsMiddleware = new ShownAnalyticsMiddleware(
        dependencies.getCartCache(), cartAnalytics, dependencies.getAddressesService());
    // Only three middlewares run; the cart cache and the logger are handed to several of them and
    // to the model.
    Set middlewares = ArraysKt.toSet(new Function2[] {cancelEditOrderMiddleware,
        commitEditOrderForceFinishMiddleware, shownAnalyticsMiddleware});
    return new StartCollectOrderModel(middlewares, dependencies.getDispatchers(), dependencies.getLogger(),
        arguments.getError(), arguments.getOrderId(), arguments.getOrderType(), arguments.isEditOrderSession());
  }
}
