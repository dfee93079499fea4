package com.torletor.platform.cart.di;

import com.torletor.platform.cart.can.not.delete.CanNotDeleteViewModel;
import com.torletor.platform.cart.can.not.delete.mvi.CanNotDeleteInteractor;

import dagger.internal.Provider;

/**
 * Both fields remain null until the factory's create assigns them.
 */
public final class DaggerCartComponent$CanNotDeleteSubComponentImpl {
  public Provider<CanNotDeleteInteractor> providesInteractorProvider;

  public Provider<CanNotDeleteViewModel> providesViewModelProvider;
}
