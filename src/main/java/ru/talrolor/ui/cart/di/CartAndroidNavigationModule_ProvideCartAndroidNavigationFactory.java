/*
 * Builds the cart navigation object from four dependencies: navigator, router, coroutine scope and
 * addresses service. get() resolves the navigator, scope and addresses service at once, in that
 * order. The router is handed over as a lambda, so its provider is consulted only later, and each
 * call returns a new CartAndroidNavigationImpl.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.cart.integration.CartAndroidNavigationImpl;

public final class CartAndroidNavigationModule_ProvideCartAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * Navigator and router both arrive as DelegateFactory objects. The navigator's delegate must be
   * set before get() runs, while the router's delegate only has to be set before the lambda is
   * first invoked.
   */
  public CartAndroidNavigationModule_ProvideCartAndroidNavigationFactory(
      CartAndroidNavigationModule module, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider, Provider scopeProvider,
      Provider addressesServiceProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.scopeProvider = scopeProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public final Object get() {
    // The lambda captures this local reference, and each invocation calls get() on the provider
    // again rather than reusing an earlier result.
    Provider<Router> router = routerProvider;
    // The router is resolved only when the navigation asks for it.
    return new CartAndroidNavigationImpl(navigatorProvider.get(), () -> router.get(), scopeProvider.get(), addressesServiceProvider.get());
  }
}
