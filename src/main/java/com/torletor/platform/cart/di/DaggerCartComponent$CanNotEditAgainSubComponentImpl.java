package com.torletor.platform.cart.di;

import com.torletor.platform.cart.can.not.edit.again.CanNotEditAgainViewModel;
import com.torletor.platform.cart.can.not.edit.again.mvi.CanNotEditAgainInteractor;

import dagger.internal.Provider;

/**
 * Filled in by the factory's create; both fields are null before that call.
 */
public final class DaggerCartComponent$CanNotEditAgainSubComponentImpl {
  public Provider<CanNotEditAgainInteractor> providesInteractorProvider;

  public Provider<CanNotEditAgainViewModel> providesViewModelProvider;
}
