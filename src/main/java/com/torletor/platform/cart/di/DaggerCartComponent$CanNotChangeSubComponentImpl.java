package com.torletor.platform.cart.di;

import com.torletor.platform.cart.can.not.change.CanNotChangeViewModel;
import com.torletor.platform.cart.can.not.change.mvi.CanNotChangeInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * A plain holder whose fields stay null until the factory's create fills them in.
 */
public final class DaggerCartComponent$CanNotChangeSubComponentImpl {
  public Provider<CanNotChangeInteractor> providesInteractorProvider;

  public Provider<CanNotChangeViewModel> providesViewModelProvider;

  public InstanceFactory argumentsProvider;
}
