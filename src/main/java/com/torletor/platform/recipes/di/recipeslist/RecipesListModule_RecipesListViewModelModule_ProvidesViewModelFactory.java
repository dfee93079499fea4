/*
 * Builds a new RecipesListViewModel on each get() call from four providers: feature dependencies,
 * feature session, Android error text formatter and list source. The router and global snackbar
 * are not injected separately. They are read from RecipesDependencies at the moment the view model
 * is built.
 */
package com.torletor.platform.recipes.di.recipeslist;

import com.lansatec.core.error.android.AndroidErrorTextFormatter;
import com.torletor.platform.recipes.RecipesFeatureSession;
import com.torletor.platform.recipes.di.RecipesDependencies;
import com.torletor.platform.recipes.di.RecipesErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory;
import com.torletor.platform.recipes.recipeslist.RecipeListSource;
import com.torletor.platform.recipes.recipeslist.RecipesListViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RecipesListModule_RecipesListViewModelModule_ProvidesViewModelFactory implements Factory {
  public final InstanceFactory<RecipeListSource> sourceProvider;

  public final Provider<RecipesDependencies> dependenciesProvider;

  public final Provider<RecipesFeatureSession> recipesFeatureSessionProvider;

  public final Provider<AndroidErrorTextFormatter> errorTextFormatterProvider;

  /**
   * Parameter order differs from field order, and the error formatter arrives as its concrete
   * factory type but is stored as a plain provider.
   */
  public RecipesListModule_RecipesListViewModelModule_ProvidesViewModelFactory(
      RecipesListModule.RecipesListViewModelModule instance,
      InstanceFactory<RecipesDependencies> dependenciesProvider,
      Provider<RecipesFeatureSession> recipesFeatureSessionProvider,
      RecipesErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory errorTextFormatterProvider,
      InstanceFactory<RecipeListSource> sourceProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.recipesFeatureSessionProvider = recipesFeatureSessionProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  
  public final Object get() {
    // Each provider is asked once per get(), in this order; if one throws, no view model is built.
    RecipesDependencies dependencies = dependenciesProvider.get();
    
    RecipesFeatureSession session = recipesFeatureSessionProvider.get();
    
    AndroidErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    
    RecipeListSource source = sourceProvider.get();
    
    // The constructor expects session, source, router, snackbar and formatter in exactly this
    // order.
    return new RecipesListViewModel(session, source, dependencies.getRouter(),
        dependencies.getGlobalSnackbar(), errorTextFormatter);
  }
}
