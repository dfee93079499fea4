/*
 * Supplies the rate factory from the app container's features; get() resolves the container each
 * time and returns the value without a null check.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideRateFactoryFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideRateFactoryFactory(DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    // Resolution happens in get(), not in the constructor.
    AppContainer container = containerProvider.get();
    return container.getFeatures().getRateFactory();
  }
}
