/*
 * Builds a WantToEditOrderModel on demand from the dispatchers, logger and cart cache held by
 * CartDependencies; the dependencies provider is only stored by the constructor and queried in
 * get().
 */
package com.torletor.platform.cart.di.want.to.edit.order;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.want.to.edit.order.mvi.WantToEditOrderModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class WantToEditOrderModule_CartInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;

  public WantToEditOrderModule_CartInteractorModule_ProvidesInteractorFactory(
      WantToEditOrderModule.CartInteractorModule module,
      InstanceFactory cartDependenciesProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public final Object get() {
    // Each get() call resolves the dependencies again and returns a new model, so this factory
    // caches nothing itself.
    CartDependencies dependencies = cartDependenciesProvider.get();
    CartCache cartCache = dependencies.getCartCache();
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // The model takes dispatchers, logger and cart cache in that order, which differs from the
    // order they are read above.
    return new WantToEditOrderModel(dispatchers, logger, cartCache);
  }
}
