package com.torletor.platform.cart.di;

import com.torletor.platform.cart.goods.to.order.GoodsToOrderViewModel;
import com.torletor.platform.cart.goods.to.order.mvi.GoodsToOrderInteractor;

import dagger.internal.Provider;

/**
 * Providers for one subcomponent, assigned by the factory after construction.
 */
public final class DaggerCartComponent$GoodsToOrderSubComponentImpl {
  public Provider<GoodsToOrderInteractor> providesInteractorProvider;

  public Provider<GoodsToOrderViewModel> providesViewModelProvider;
}
