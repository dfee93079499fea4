/*
 * Dagger factory that creates a new OrderGoodsViewModel on each get call. It combines an
 * interactor from one provider with a state-to-view-state mapper built around the context from the
 * cart dependencies. Unlike the goods-to-order view model factory, it passes no router; only the
 * context is read from the dependencies.
 */
package com.torletor.platform.cart.di.ordegoods;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.ordergoods.OrderGoodsStateToViewStateMapper;
import com.torletor.platform.cart.ordergoods.OrderGoodsViewModel;
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderGoodsModule_OrderGoodsInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<OrderGoodsInteractor> interactorProvider;

  public final Provider<CartDependencies> dependenciesProvider;

  public OrderGoodsModule_OrderGoodsInteractorModule_ProvidesViewModelFactory(
      OrderGoodsModule.OrderGoodsInteractorModule module,
      Provider interactorProvider,
      InstanceFactory dependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The interactor is resolved before the dependencies on every call, and nothing is cached in
    // this factory.
    OrderGoodsInteractor interactor = interactorProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    return new OrderGoodsViewModel(interactor, new OrderGoodsStateToViewStateMapper(dependencies.getContext()));
  }
}
