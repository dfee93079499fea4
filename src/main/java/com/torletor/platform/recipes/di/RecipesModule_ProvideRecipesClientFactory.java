/*
 * Builds the recipes client as an HTTP client over the object returned by getMonolith on the app
 * container's network module.
 */
package com.torletor.platform.recipes.di;

import com.torletor.kmp.recipes.data.RecipesHttpClient;
import com.torletor.kmp.recipes.repository.RecipesClient;
import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecipesModule_ProvideRecipesClientFactory implements Factory<RecipesClient> {
  public final Provider<AppContainer> containerProvider;

  /**
   * A DelegateFactory has its target assigned after creation, so the container does not need to
   * exist when this factory is built; it is only read inside get.
   */
  public RecipesModule_ProvideRecipesClientFactory(DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public RecipesHttpClient get() {
    return new RecipesHttpClient(containerProvider.get().getNetworkModule().getMonolith());
  }
}
