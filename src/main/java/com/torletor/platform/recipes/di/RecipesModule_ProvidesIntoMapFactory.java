/*
 * Passes through the API from the API factory unchanged and adds no caching, so each get repeats
 * that factory's container setup.
 */
package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.RecipesApi;

import dagger.internal.Factory;

public final class RecipesModule_ProvidesIntoMapFactory implements Factory<RecipesApi> {
  public final RecipesModule_ProvidesRecipesApiFactory apiProvider;

  public RecipesModule_ProvidesIntoMapFactory(RecipesModule_ProvidesRecipesApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RecipesApi get() {
    return apiProvider.get();
  }
}
