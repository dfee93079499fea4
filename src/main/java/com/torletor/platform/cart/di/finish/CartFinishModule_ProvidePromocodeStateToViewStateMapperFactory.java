/*
 * Builds a promocode view-state mapper from the context and toggles repository of the cart
 * dependencies, making a new mapper on each get() call.
 */
package com.torletor.platform.cart.di.finish;

import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper;
import com.torletor.platform.cart.di.CartDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CartFinishModule_ProvidePromocodeStateToViewStateMapperFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;

  public CartFinishModule_ProvidePromocodeStateToViewStateMapperFactory(
      CartFinishModule module, InstanceFactory cartDependenciesProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public final Object get() {
    CartDependencies cartDependencies = cartDependenciesProvider.get();
    // Both values come from the same dependencies object read on the line above, so the mapper's
    // context and toggles belong to one dependency set.
    return new PromocodeStateToViewStateMapper(cartDependencies.getContext(),
        cartDependencies.getTogglesRepository());
  }
}
