/*
 * Produces the recipes API from the RecipesContainer singleton. Each get initialises the container
 * with the current dependencies and then asks it for the API, cast to RecipesApi.
 */
package com.torletor.platform.recipes.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.recipes.RecipesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecipesModule_ProvidesRecipesApiFactory implements Factory<RecipesApi> {
  public final Provider<RecipesDependencies> dependenciesProvider;

  public RecipesModule_ProvidesRecipesApiFactory(
      Provider<RecipesDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public RecipesApi get() {
    RecipesDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = RecipesContainer.INSTANCE;
    // init runs on every get, before provide, with whatever the dependencies provider returns at
    // that moment.
    container.init(dependencies);
    return (RecipesApi) container.provide();
  }
}
