/*
 * Dagger factory that builds RateAndroidNavigationImpl from a Navigator and a Router, both
 * supplied as DelegateFactory providers. get() returns the concrete implementation, narrowing the
 * RateAndroidNavigation type the factory is declared for.
 */
package ru.talrolor.ui.rate.di;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.rate.api.RateAndroidNavigation;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.rate.integrations.RateAndroidNavigationImpl;

public final class RateAndroidNavigationModule_ProvideRateAndroidNavigationFactory implements Factory<RateAndroidNavigation> {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public RateAndroidNavigationModule_ProvideRateAndroidNavigationFactory(
      DelegateFactory navigatorProvider, DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final RateAndroidNavigationImpl get() {
    // The router is resolved lazily, each time the navigation asks for it.
    return new RateAndroidNavigationImpl(navigatorProvider.get(), () -> routerProvider.get());
  }
}
