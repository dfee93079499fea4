package com.torletor.platform.catalog.di.subcategories;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory implements Factory {
  public final GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule module;

  public final InstanceFactory argumentsProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory(
      GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule module,
      InstanceFactory argumentsProvider, InstanceFactory dependenciesProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    return module.providesInteractor((GoodsSubCategoriesArguments) argumentsProvider.get(), dependenciesProvider.get());
  }
}
