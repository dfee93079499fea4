package com.torletor.platform.cart.di;

import com.torletor.platform.cart.ordergoods.OrderGoodsViewModel;
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsInteractor;

import dagger.internal.Provider;

/**
 * Providers for one subcomponent, set by the factory after construction.
 */
public final class DaggerCartComponent$OrderGoodsSubComponentImpl {
  public Provider<OrderGoodsInteractor> providesInteractorProvider;

  public Provider<OrderGoodsViewModel> providesViewModelProvider;
}
