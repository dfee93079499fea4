/*
 * Builds an OrderCancelViewModel on each call to get, pairing the interactor from its provider
 * with a new state-to-view-state mapper. The mapper is made from the dependencies' context and the
 * same screen arguments. No instance is cached, so each get returns a separate view model and a
 * separate mapper.
 */
package com.torletor.platform.cart.di.order.cancel;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.order.cancel.OrderCancelArguments;
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel;
import com.torletor.platform.cart.order.cancel.mapper.OrderCancelStateToViewStateMapper;
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Implements Dagger's raw Factory type; get returns Object and callers cast it.
 */
public final class OrderCancelModule_CartInteractorModule_ProvidesViewModelFactory
    implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  public final Provider<OrderCancelInteractor> interactorProvider;

  public final Provider<OrderCancelArguments> argumentsProvider;

  public OrderCancelModule_CartInteractorModule_ProvidesViewModelFactory(
      OrderCancelModule.CartInteractorModule module,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public Object get() {
    CartDependencies dependencies = dependenciesProvider.get();
    OrderCancelInteractor interactor = interactorProvider.get();
    // Unlike the interactor factory, this reads the arguments through a typed Provider, so no cast
    // is needed here.
    OrderCancelArguments arguments = argumentsProvider.get();
    return new OrderCancelViewModel(
        interactor, new OrderCancelStateToViewStateMapper(dependencies.getContext(), arguments));
  }
}
