/*
 * Builds the approvement subcomponent, which takes no arguments. Each create call wires a cached
 * interactor from the parent's shared dependencies and repository provider. It then wires a cached
 * view model from the same dependencies and that interactor provider. Every call returns a new
 * subcomponent with its own caches.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.approvement.LentaPayApprovementComponent;
import com.torletor.platform.lentapay.di.approvement.LentaPayApprovementModule_InteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.lentapay.di.approvement.LentaPayApprovementModule_InteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayApprovementSubComponentFactory implements LentaPayApprovementComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$LentaPayApprovementSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$LentaPayApprovementSubComponentImpl create() {
    DaggerLentaPayComponent$LentaPayApprovementSubComponentImpl impl = new DaggerLentaPayComponent$LentaPayApprovementSubComponentImpl();
    DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this.lentaPayComponentImpl;
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    DaggerLentaPayComponent$LentaPayComponentImpl.GetLentaPayRepositoryProvider getLentaPayRepositoryProvider = lentaPayComponentImpl.getLentaPayRepositoryProvider;
    // The field and the local point at one DoubleCheck, so the view model gets the same interactor
    // that providesInteractorProvider returns. The repository is fetched only when that interactor
    // is first built.
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new LentaPayApprovementModule_InteractorModule_ProvidesInteractorFactory(lentaPayDependenciesProvider,
        getLentaPayRepositoryProvider));
    InstanceFactory viewModelDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    impl.providesViewModelProvider = DoubleCheck.provider(new LentaPayApprovementModule_InteractorModule_ProvidesViewModelFactory(viewModelDependenciesProvider,
        interactorProvider));
    return impl;
  }
}
