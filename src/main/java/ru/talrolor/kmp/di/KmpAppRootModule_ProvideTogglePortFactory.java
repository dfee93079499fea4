/*
 * Supplies the toggle port from the app container's core; the container is looked up on each get()
 * call and the result is returned unchecked.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideTogglePortFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideTogglePortFactory(Provider<AppContainer> containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    return container.getCore().getTogglePort();
  }

  /**
   * This is a static alternative to the constructor; it stores the provider and resolves nothing
   * yet.
   */
  public static KmpAppRootModule_ProvideTogglePortFactory create(Provider<AppContainer> containerProvider) {
    return new KmpAppRootModule_ProvideTogglePortFactory(containerProvider);
  }
}
