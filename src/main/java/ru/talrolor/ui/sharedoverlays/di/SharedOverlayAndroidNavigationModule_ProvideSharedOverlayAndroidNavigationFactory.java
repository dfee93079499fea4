/*
 * Creates a new SharedOverlayAndroidNavigationImpl on each get() call from the Navigator that the
 * stored provider yields.
 */
package ru.talrolor.ui.sharedoverlays.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.sharedoverlays.integration.SharedOverlayAndroidNavigationImpl;

public final class SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  /**
   * Only the provider is kept here; the Navigator is fetched lazily in get(), so building this
   * factory does not need the navigator yet.
   */
  public SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory(
      DelegateFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    return new SharedOverlayAndroidNavigationImpl(navigatorProvider.get());
  }
}
