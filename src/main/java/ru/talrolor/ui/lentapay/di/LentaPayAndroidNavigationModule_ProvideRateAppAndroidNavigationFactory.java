/*
 * Builds a LentaPayAndroidNavigationImpl from a Navigator and a supplier that reaches the Router
 * through a Dagger Lazy created in get().
 */
package ru.talrolor.ui.lentapay.di;

import com.torletor.platform.navigation.Router;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.lentapay.integration.LentaPayAndroidNavigationImpl;

public final class LentaPayAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public LentaPayAndroidNavigationModule_ProvideRateAppAndroidNavigationFactory(
      LentaPayAndroidNavigationModule module, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    // DoubleCheck.lazy resolves the router on the first supplier call and returns that same object
    // afterwards. Since a new Lazy is made on each get(), each navigation instance caches its own
    // router.
    Lazy<Router> lazy = DoubleCheck.lazy(routerProvider);
    return new LentaPayAndroidNavigationImpl(navigator, () -> lazy.get());
  }
}
