/*
 * Supplies the toggle override from the app container's core, reading the container through a
 * plain Provider on each get() call.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideToggleOverrideFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideToggleOverrideFactory(Provider<AppContainer> containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    return container.getCore().getToggleOverride();
  }

  /**
   * This static helper is the same as calling the constructor with the same provider; no value is
   * resolved until get().
   */
  public static KmpAppRootModule_ProvideToggleOverrideFactory create(Provider<AppContainer> containerProvider) {
    return new KmpAppRootModule_ProvideToggleOverrideFactory(containerProvider);
  }
}
