/*
 * Builds the store autodetection view model from the interactor, the dispatchers in the
 * dependencies and a state-to-view-state mapper. A new mapper and a new view model are created on
 * every get().
 */
package com.torletor.platform.storeautodetection.di;

import com.torletor.platform.storeautodetection.StoreAutodetectionStateToViewStateMapper;
import com.torletor.platform.storeautodetection.StoreAutodetectionViewModel;
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OverlayModule_OverlayInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<StoreAutodetectionDependencies> dependenciesProvider;

  public final Provider<StoreAutodetectionInteractor> interactorProvider;

  public OverlayModule_OverlayInteractorModule_ProvidesViewModelFactory(
      OverlayModule.OverlayInteractorModule module,
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    StoreAutodetectionDependencies dependencies = dependenciesProvider.get();
    // Within one overlay sub-component this is the cached provider, so repeated view models share
    // a single interactor. The view-model provider is cached there too.
    StoreAutodetectionInteractor interactor = interactorProvider.get();
    return new StoreAutodetectionViewModel(interactor, dependencies.getDispatchers(),
        new StoreAutodetectionStateToViewStateMapper());
  }
}
