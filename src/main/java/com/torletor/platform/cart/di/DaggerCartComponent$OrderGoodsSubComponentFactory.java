/*
 * Builds the order-goods subcomponent, which takes no arguments. create() builds a memoized
 * interactor provider from the parent's dependencies provider and four parent repository
 * providers. It then builds a memoized view-model provider from that interactor provider and the
 * dependencies provider. Each create() call gets its own module, interactor and view model.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.ordegoods.OrderGoodsModule;
import com.torletor.platform.cart.di.ordegoods.OrderGoodsModule_OrderGoodsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.ordegoods.OrderGoodsModule_OrderGoodsInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;

public final class DaggerCartComponent$OrderGoodsSubComponentFactory implements OrderGoodsModule.OrderGoodsSubComponent.Factory {
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$OrderGoodsSubComponentFactory(
      DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final DaggerCartComponent.OrderGoodsSubComponentImpl create() {
    OrderGoodsModule.OrderGoodsInteractorModule module = new OrderGoodsModule.OrderGoodsInteractorModule();
    DaggerCartComponent.OrderGoodsSubComponentImpl impl = new DaggerCartComponent.OrderGoodsSubComponentImpl();
    // DoubleCheck caches the interactor after the first get(), so the view model and any other
    // caller in this subcomponent share it.
    impl.providesInteractorProvider = DoubleCheck.provider(new OrderGoodsModule_OrderGoodsInteractorModule_ProvidesInteractorFactory(module, this.cartComponentImpl.cartDependenciesProvider, this.cartComponentImpl.getOrderGoodsScreenRepositoryProvider, this.cartComponentImpl.getOrderRepeatRepositoryProvider, this.cartComponentImpl.getAlcoholScheduleErrorRepositoryProvider, this.cartComponentImpl.getNavigateSourceToCartRepositoryProvider));
    // Must come after the interactor assignment above, because it reads that field.
    impl.providesViewModelProvider = DoubleCheck.provider(new OrderGoodsModule_OrderGoodsInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider, this.cartComponentImpl.cartDependenciesProvider));
    return impl;
  }
}
