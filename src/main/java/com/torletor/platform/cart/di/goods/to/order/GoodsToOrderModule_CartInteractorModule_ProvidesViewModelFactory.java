/*
 * Dagger factory that builds a new GoodsToOrderViewModel on each get call. It joins an interactor
 * from one provider with the router and context taken from the cart dependencies. The context is
 * not passed to the view model directly: it is wrapped in a new
 * GoodsToOrderStateToViewStateMapper, so each view model gets its own mapper.
 */
package com.torletor.platform.cart.di.goods.to.order;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.goods.to.order.GoodsToOrderStateToViewStateMapper;
import com.torletor.platform.cart.goods.to.order.GoodsToOrderViewModel;
import com.torletor.platform.cart.goods.to.order.mvi.GoodsToOrderInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsToOrderModule_CartInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<GoodsToOrderInteractor> interactorProvider;

  public final Provider<CartDependencies> cartDependenciesProvider;

  public GoodsToOrderModule_CartInteractorModule_ProvidesViewModelFactory(
      GoodsToOrderModule.CartInteractorModule module,
      Provider interactorProvider,
      InstanceFactory cartDependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public final Object get() {
    // The interactor provider is resolved before the dependencies provider, and both are read on
    // every call with nothing cached in this factory.
    GoodsToOrderInteractor interactor = interactorProvider.get();
    CartDependencies dependencies = cartDependenciesProvider.get();
    return new GoodsToOrderViewModel(interactor, dependencies.getRouter(),
        new GoodsToOrderStateToViewStateMapper(dependencies.getContext()));
  }
}
