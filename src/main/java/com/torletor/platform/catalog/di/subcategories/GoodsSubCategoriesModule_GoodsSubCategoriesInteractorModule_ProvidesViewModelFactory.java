/*
 * Builds the subcategories view model from the interactor and a state-to-view-state mapper. The
 * mapper combines the screen arguments with the toggles repository from the catalog dependencies.
 * Each get() call reads all three providers and creates a new view model and a new mapper.
 */
package com.torletor.platform.catalog.di.subcategories;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesStateToViewStateMapper;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesViewModel;
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<GoodsSubCategoriesArguments> argumentsProvider;

  public final Provider<GoodsSubCategoriesInteractor> interactorProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory(
      GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule module,
      InstanceFactory argumentsProvider,
      Provider interactorProvider,
      InstanceFactory dependenciesProvider) {
    this.argumentsProvider = argumentsProvider;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The arguments are passed only to the mapper, not to the view model constructor itself.
    GoodsSubCategoriesArguments arguments = argumentsProvider.get();
    GoodsSubCategoriesInteractor interactor = interactorProvider.get();
    CatalogDependencies dependencies = dependenciesProvider.get();
    // The toggles repository goes to the mapper rather than the interactor. Any toggle-dependent
    // decision is therefore made while mapping state to view state.
    return new GoodsSubCategoriesViewModel(interactor,
        new GoodsSubCategoriesStateToViewStateMapper(arguments, dependencies.getTogglesRepository()));
  }
}
