/*
 * Dagger factory that assembles ClubsAndroidNavigationImpl from a Navigator and a router wrapper.
 * The Navigator is resolved right away in get. The Router provider is wrapped in a Lazy and handed
 * over inside a RouterProvider.
 */
package ru.talrolor.ui.clubs.di;

import com.torletor.platform.navigation.Router;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.clubs.integration.ClubsAndroidNavigationImpl;

public final class ClubsAndroidNavigationModule_ProvideClubsAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public ClubsAndroidNavigationModule_ProvideClubsAndroidNavigationFactory(
      ClubsAndroidNavigationModule module, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    // DoubleCheck.lazy memoizes the first Router it obtains, so repeated use of this Lazy shares
    // one Router. Each get call makes its own Lazy, so that sharing does not extend across
    // navigation instances.
    Lazy<Router> router = DoubleCheck.lazy(routerProvider);
    // The router is resolved lazily, only when navigation first needs it
    return new ClubsAndroidNavigationImpl(navigator, new RouterProvider((Lazy) router));
  }
}
