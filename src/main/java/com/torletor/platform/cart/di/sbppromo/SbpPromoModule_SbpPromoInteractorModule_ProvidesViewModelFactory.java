/*
 * Builds a new SbpPromoViewModel on each get call, giving it only the router taken from the cart
 * dependencies.
 */
package com.torletor.platform.cart.di.sbppromo;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.sbppromo.SbpPromoViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SbpPromoModule_SbpPromoInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  /**
   * The module parameter is not used; the dependencies arrive as an InstanceFactory held under the
   * Provider<CartDependencies> type.
   */
  public SbpPromoModule_SbpPromoInteractorModule_ProvidesViewModelFactory(
      SbpPromoModule.SbpPromoInteractorModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    return new SbpPromoViewModel(dependenciesProvider.get().getRouter());
  }
}
