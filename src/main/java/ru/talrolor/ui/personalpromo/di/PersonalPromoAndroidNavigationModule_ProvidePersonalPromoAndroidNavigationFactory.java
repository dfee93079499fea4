/*
 * Builds the personal promo Android navigation. Each get() fetches the Navigator eagerly but wraps
 * the Router provider in a memoizing Lazy. It hands the Lazy to PersonalPromoAndroidNavigationImpl
 * as a lambda, so the Router is requested only when the navigation first uses it.
 */
package ru.talrolor.ui.personalpromo.di;

import com.torletor.platform.navigation.Router;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.personalpromo.integration.PersonalPromoAndroidNavigationImpl;

public final class PersonalPromoAndroidNavigationModule_ProvidePersonalPromoAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public PersonalPromoAndroidNavigationModule_ProvidePersonalPromoAndroidNavigationFactory(
      PersonalPromoAndroidNavigationModule module, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    // DoubleCheck.lazy resolves the router at most once per Lazy; a new Lazy is made per get(), so
    // each navigation object keeps the router it got on its first use.
    Lazy<Router> router = DoubleCheck.lazy(routerProvider);
    return new PersonalPromoAndroidNavigationImpl(navigator, () -> router.get());
  }
}
