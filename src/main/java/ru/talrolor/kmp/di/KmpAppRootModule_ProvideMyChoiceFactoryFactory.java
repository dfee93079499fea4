/*
 * Supplies the object returned by getMyChoiceFactory() on the container's features, resolving the
 * container anew on each get() call.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideMyChoiceFactoryFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideMyChoiceFactoryFactory(
      DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    // No null check is applied here, unlike the bindings that call Preconditions.
    AppContainer container = containerProvider.get();
    return container.getFeatures().getMyChoiceFactory();
  }
}
