/*
 * Dagger factory that creates the children navigation implementation around the Navigator supplied
 * by a delegate provider.
 */
package ru.talrolor.ui.children.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.children.integration.ChildrenAndroidNavigationImpl;

public final class ChildrenAndroidNavigationModule_ProvideChildrenAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public ChildrenAndroidNavigationModule_ProvideChildrenAndroidNavigationFactory(
      ChildrenAndroidNavigationModule module, DelegateFactory navigatorProvider) {
    // Only the provider is kept here; the Navigator itself is not requested until get runs.
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new ChildrenAndroidNavigationImpl and asks the provider again; this
    // factory caches nothing.
    return new ChildrenAndroidNavigationImpl(navigatorProvider.get());
  }
}
