/*
 * Supplies the notifications factory from the app container's features, resolving the container
 * through the DelegateFactory on each get() call.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideNotificationsFactoryFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideNotificationsFactoryFactory(
      DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    // The value is returned as is, so a null here passes through unchecked.
    return container.getFeatures().getNotificationsFactory();
  }
}
