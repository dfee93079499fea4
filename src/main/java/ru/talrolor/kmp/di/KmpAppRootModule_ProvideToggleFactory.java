/*
 * Supplies the toggle from the app container's core. Unlike the DelegateFactory-based bindings, it
 * takes a plain Provider and offers a static create() helper.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideToggleFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideToggleFactory(Provider<AppContainer> containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    return container.getCore().getToggle();
  }

  /**
   * create() only forwards to the constructor; get() still reads the container on every call.
   */
  public static KmpAppRootModule_ProvideToggleFactory create(Provider<AppContainer> containerProvider) {
    return new KmpAppRootModule_ProvideToggleFactory(containerProvider);
  }
}
