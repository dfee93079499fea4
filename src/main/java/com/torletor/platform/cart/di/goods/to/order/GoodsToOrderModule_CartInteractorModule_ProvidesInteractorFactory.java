/*
 * Dagger factory that, on each get call, reads the cart dependencies from its stored provider and
 * builds a new GoodsToOrderModel from their dispatchers, logger and cart cache.
 */
package com.torletor.platform.cart.di.goods.to.order;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.goods.to.order.mvi.GoodsToOrderModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsToOrderModule_CartInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;

  public GoodsToOrderModule_CartInteractorModule_ProvidesInteractorFactory(
      GoodsToOrderModule.CartInteractorModule module,
      InstanceFactory cartDependenciesProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public final Object get() {
    // The dependencies object is fetched once per call, and all three getter reads below use that
    // same object.
    CartDependencies dependencies = cartDependenciesProvider.get();
    return new GoodsToOrderModel(dependencies.getDispatchers(), dependencies.getLogger(),
        dependencies.getCartCache());
  }
}
