/*
 * Builds the sort screen's GoodsSortViewModel from the interactor supplied by its provider. It
 * pairs the interactor with a state-to-view-state mapper that takes the context from the catalog
 * dependencies. Each get() call creates a new view model and a new mapper.
 */
package com.torletor.platform.catalog.di.sort;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.sort.GoodsSortStateToViewStateMapper;
import com.torletor.platform.catalog.sort.GoodsSortViewModel;
import com.torletor.platform.catalog.sort.mvi.GoodsSortInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<GoodsSortInteractor> interactorProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory(
      GoodsSortModule.GoodsSortScreenContentInteractorModule module,
      Provider interactorProvider, InstanceFactory dependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    GoodsSortInteractor interactor = interactorProvider.get();
    CatalogDependencies dependencies = dependenciesProvider.get();
    // A fresh mapper is built for each view model, and it holds only the context taken from the
    // dependencies.
    return new GoodsSortViewModel(interactor, new GoodsSortStateToViewStateMapper(dependencies.getContext()));
  }
}
