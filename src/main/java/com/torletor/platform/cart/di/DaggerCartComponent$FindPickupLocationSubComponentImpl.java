package com.torletor.platform.cart.di;

import com.torletor.platform.cart.findpickuplocation.FindPickupLocationViewModel;
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationInteractor;

import dagger.internal.Provider;

/**
 * Providers for one subcomponent, null until the factory's create has assigned them.
 */
public final class DaggerCartComponent$FindPickupLocationSubComponentImpl {
  public Provider<FindPickupLocationInteractor> providesInteractorProvider;

  public Provider<FindPickupLocationViewModel> providesViewModelProvider;
}
