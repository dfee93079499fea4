/*
 * Supplies the rate-app screens object from the app container's features, resolving the container
 * through its provider on each get() call.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideRateAppScreensFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideRateAppScreensFactory(
      DelegateFactory containerProvider) {
    // The DelegateFactory's delegate must be in place before get() is first invoked.
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    return container.getFeatures().getRateAppScreens();
  }
}
