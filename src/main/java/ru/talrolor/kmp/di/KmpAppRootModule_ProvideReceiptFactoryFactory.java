/*
 * Supplies the receipt factory held by the app container's features, looking the container up
 * through the DelegateFactory on every get() call.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideReceiptFactoryFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideReceiptFactoryFactory(
      DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    // Whatever the features object returns, including null, is passed through unchanged.
    return container.getFeatures().getReceiptFactory();
  }
}
