/*
 * Builds the goods-to-order subcomponent, which takes no arguments and depends only on the
 * parent's dependencies provider. create() makes a new module, builds a memoized interactor
 * provider from it, then builds a memoized view-model provider that reuses that interactor.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.goods.to.order.GoodsToOrderModule;
import com.torletor.platform.cart.di.goods.to.order.GoodsToOrderModule_CartInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.goods.to.order.GoodsToOrderModule_CartInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;

public final class DaggerCartComponent$GoodsToOrderSubComponentFactory implements GoodsToOrderModule.GoodsToOrderSubComponent.Factory {
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$GoodsToOrderSubComponentFactory(
      DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final DaggerCartComponent.GoodsToOrderSubComponentImpl create() {
    GoodsToOrderModule.CartInteractorModule module = new GoodsToOrderModule.CartInteractorModule();
    DaggerCartComponent.GoodsToOrderSubComponentImpl impl = new DaggerCartComponent.GoodsToOrderSubComponentImpl();
    // DoubleCheck makes the interactor a single instance per subcomponent, created on the first
    // get().
    impl.providesInteractorProvider = DoubleCheck.provider(new GoodsToOrderModule_CartInteractorModule_ProvidesInteractorFactory(module, this.cartComponentImpl.cartDependenciesProvider));
    // Depends on the interactor field set just above, so this assignment has to come after it.
    impl.providesViewModelProvider = DoubleCheck.provider(new GoodsToOrderModule_CartInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider, this.cartComponentImpl.cartDependenciesProvider));
    return impl;
  }
}
