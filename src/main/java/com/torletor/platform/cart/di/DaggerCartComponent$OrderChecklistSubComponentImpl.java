package com.torletor.platform.cart.di;

import com.torletor.platform.cart.orderchecklist.OrderChecklistViewModel;
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistInteractor;

import dagger.internal.Provider;

/**
 * Providers for one subcomponent, null until create has assigned them.
 */
public final class DaggerCartComponent$OrderChecklistSubComponentImpl {
  public Provider<OrderChecklistInteractor> providesInteractorProvider;

  public Provider<OrderChecklistViewModel> providesViewModelProvider;
}
