/*
 * Builds the rate subcomponent, which takes no arguments. Each create call wires a cached
 * interactor from the parent's shared dependencies alone. It then wires a cached view model from
 * the same dependencies and that interactor provider, and returns a new subcomponent with its own
 * caches.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.di.rate.LentaPayRateModule_InteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.lentapay.di.rate.LentaPayRateModule_InteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.lentapay.rate.LentaPayRateComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayRateSubComponentFactory implements LentaPayRateComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$LentaPayRateSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$LentaPayRateSubComponentImpl create() {
    DaggerLentaPayComponent$LentaPayRateSubComponentImpl impl = new DaggerLentaPayComponent$LentaPayRateSubComponentImpl();
    DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this.lentaPayComponentImpl;
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    // Built before the view-model provider, which receives this same DoubleCheck. The view model
    // and providesInteractorProvider therefore yield one interactor per subcomponent, created on
    // the first get().
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new LentaPayRateModule_InteractorModule_ProvidesInteractorFactory(lentaPayDependenciesProvider));
    InstanceFactory viewModelDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    impl.providesViewModelProvider = DoubleCheck.provider(new LentaPayRateModule_InteractorModule_ProvidesViewModelFactory(viewModelDependenciesProvider,
        interactorProvider));
    return impl;
  }
}
