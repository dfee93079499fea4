package com.torletor.platform.cart.di;

import com.torletor.platform.cart.order.cancel.OrderCancelViewModel;
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Providers for one subcomponent. argumentsProvider holds the instance passed to create.
 */
public final class DaggerCartComponent$OrderCancelSubComponentImpl {
  public InstanceFactory argumentsProvider;

  public Provider<OrderCancelInteractor> providesInteractorProvider;

  public Provider<OrderCancelViewModel> providesViewModelProvider;
}
