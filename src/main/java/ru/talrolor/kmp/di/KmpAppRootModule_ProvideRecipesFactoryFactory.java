/*
 * Supplies the recipes factory from the app container's features, resolving the container on each
 * get() call without caching or null-checking the result.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideRecipesFactoryFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideRecipesFactoryFactory(DelegateFactory containerProvider) {
    // Only the provider is stored; the container is not touched until get().
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    return container.getFeatures().getRecipesFactory();
  }
}
