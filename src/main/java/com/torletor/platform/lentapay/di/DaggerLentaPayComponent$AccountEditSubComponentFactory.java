/*
 * Builds the account-edit subcomponent from non-null AccountEditArguments. On each create call the
 * factory wraps the arguments and takes the shared dependencies and repository providers from the
 * parent component. It then wires a cached interactor provider, which in turn feeds a cached
 * view-model provider. Each call returns a new subcomponent with its own caches, so separate
 * create calls do not share an interactor cache.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.accountedit.AccountEditArguments;
import com.torletor.platform.lentapay.accountedit.AccountEditComponent;
import com.torletor.platform.lentapay.di.accountedit.AccountEditModule_InteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.lentapay.di.accountedit.AccountEditModule_InteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$AccountEditSubComponentFactory implements AccountEditComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$AccountEditSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$AccountEditSubComponentImpl create(AccountEditArguments arg) {
    // Throws a NullPointerException for a null arg before any wiring starts, so no partly filled
    // subcomponent is returned.
    Preconditions.checkNotNull(arg);
    DaggerLentaPayComponent$AccountEditSubComponentImpl impl = new DaggerLentaPayComponent$AccountEditSubComponentImpl();
    InstanceFactory argumentsFactory = (InstanceFactory) InstanceFactory.create(arg);
    DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this.lentaPayComponentImpl;
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    DaggerLentaPayComponent$LentaPayComponentImpl.GetLentaPayRepositoryProvider getLentaPayRepositoryProvider = lentaPayComponentImpl.getLentaPayRepositoryProvider;
    // The provider is stored on the subcomponent and also kept locally, because the view-model
    // factory below must get this exact DoubleCheck. It builds the interactor on the first get()
    // and returns the same one afterwards, so the view model and any reader of
    // providesInteractorProvider share one interactor.
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new AccountEditModule_InteractorModule_ProvidesInteractorFactory(lentaPayDependenciesProvider,
        argumentsFactory, getLentaPayRepositoryProvider));
    impl.providesViewModelProvider = DoubleCheck.provider(new AccountEditModule_InteractorModule_ProvidesViewModelFactory(interactorProvider));
    return impl;
  }
}
