/*
 * Builds a LoyaltyAndroidNavigationImpl from a Navigator fetched at get() time and a supplier that
 * looks up the Router only when invoked.
 */
package ru.talrolor.ui.loyalty.di;

import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.loyalty.integrations.LoyaltyAndroidNavigationImpl;

public final class LoyaltyAndroidNavigationModule_ProvideLoyaltyAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public LoyaltyAndroidNavigationModule_ProvideLoyaltyAndroidNavigationFactory(
      LoyaltyAndroidNavigationModule module, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    // The local copy lets the lambda hold just the provider. Unlike a Lazy, each supplier call
    // goes back to routerProvider.get(), with no caching here.
    Provider<Router> routerProvider = this.routerProvider;
    return new LoyaltyAndroidNavigationImpl(navigator, () -> routerProvider.get());
  }
}
