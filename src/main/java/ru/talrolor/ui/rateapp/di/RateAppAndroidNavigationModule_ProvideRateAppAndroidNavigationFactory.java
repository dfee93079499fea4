/*
 * Dagger factory that builds RateAppAndroidNavigationImpl from a Navigator and a Router. Both come
 * as DelegateFactory instances, so the factory can be wired before their delegates are set. Each
 * get() returns a new navigation object.
 */
package ru.talrolor.ui.rateapp.di;

import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.rateapp.integration.RateAppAndroidNavigationImpl;

public final class RateAppAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory implements Factory<RateAppAndroidNavigationImpl> {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public RateAppAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory(
      DelegateFactory navigatorProvider, DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final RateAppAndroidNavigationImpl get() {
    // The router is resolved lazily, each time the navigation asks for it.
    return new RateAppAndroidNavigationImpl(navigatorProvider.get(), () -> routerProvider.get());
  }
}
