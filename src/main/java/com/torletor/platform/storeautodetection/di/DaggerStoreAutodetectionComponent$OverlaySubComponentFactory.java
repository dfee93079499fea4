/*
 * Builds overlay sub-components for store autodetection. Each create() wires a fresh interactor
 * module into a new sub-component and gives it memoized interactor and view-model providers. These
 * providers read the same dependencies instance held by the parent root.
 */
package com.torletor.platform.storeautodetection.di;

import com.torletor.platform.storeautodetection.StoreAutodetectionOverlayComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerStoreAutodetectionComponent$OverlaySubComponentFactory implements StoreAutodetectionOverlayComponent.Factory {
  public final DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl storeAutodetectionComponentImpl;

  public DaggerStoreAutodetectionComponent$OverlaySubComponentFactory(
      DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl storeAutodetectionComponentImpl) {
    this.storeAutodetectionComponentImpl = storeAutodetectionComponentImpl;
  }

  @Override
  public final DaggerStoreAutodetectionComponent$OverlaySubComponentImpl create() {
    OverlayModule.OverlayInteractorModule module = new OverlayModule.OverlayInteractorModule();
    DaggerStoreAutodetectionComponent$OverlaySubComponentImpl impl = new DaggerStoreAutodetectionComponent$OverlaySubComponentImpl();
    // Every sub-component reads this one wrapped dependencies instance from the parent.
    InstanceFactory dependenciesProvider = storeAutodetectionComponentImpl.storeAutodetectionDependenciesProvider;
    // Stored on the sub-component and also passed into the view-model factory, so within one
    // sub-component the view model receives the single cached interactor.
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(
        new OverlayModule_OverlayInteractorModule_ProvidesInteractorFactory(module, dependenciesProvider));
    // Has to follow the interactor step, because the view-model factory captures the interactor
    // provider created there.
    impl.providesViewModelProvider = DoubleCheck.provider(
        new OverlayModule_OverlayInteractorModule_ProvidesViewModelFactory(module,
            storeAutodetectionComponentImpl.storeAutodetectionDependenciesProvider, interactorProvider));
    return impl;
  }
}
