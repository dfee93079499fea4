/*
 * Builds a new SbpComfortViewModel on each get call, giving it only the router taken from the cart
 * dependencies.
 */
package com.torletor.platform.cart.di.sbpcomfort;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.sbpcomfort.SbpComfortViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SbpComfortModule_SbpComfortInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  /**
   * The module parameter is not used; the dependencies arrive as an InstanceFactory held under the
   * Provider<CartDependencies> type.
   */
  public SbpComfortModule_SbpComfortInteractorModule_ProvidesViewModelFactory(
      SbpComfortModule.SbpComfortInteractorModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    return new SbpComfortViewModel(dependenciesProvider.get().getRouter());
  }
}
