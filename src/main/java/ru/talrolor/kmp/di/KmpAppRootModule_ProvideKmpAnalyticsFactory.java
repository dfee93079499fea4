/*
 * Supplies the analytics object from the app container's core, reading the container anew on every
 * get() call.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideKmpAnalyticsFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  /**
   * The DelegateFactory's delegate must be set before get() first runs.
   */
  public KmpAppRootModule_ProvideKmpAnalyticsFactory(DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    return container.getCore().getAnalytics();
  }
}
