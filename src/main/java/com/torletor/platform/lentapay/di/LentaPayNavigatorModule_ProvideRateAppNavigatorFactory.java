/*
 * Builds a LentaPayNavigator from the Android navigation, which is resolved when get() runs, and a
 * lambda that looks up the router only when the navigator invokes it. Each get() returns a new
 * navigator.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentaapay.api.LentaPayAndroidNavigation;
import com.torletor.platform.lentapay.LentaPayNavigator;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LentaPayNavigatorModule_ProvideRateAppNavigatorFactory implements Factory {
  public final Provider<LentaPayAndroidNavigation> androidNavigationProvider;

  public final Provider<Router> routerProvider;

  public LentaPayNavigatorModule_ProvideRateAppNavigatorFactory(
      DelegateFactory routerProvider,
      Provider androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    LentaPayAndroidNavigation androidNavigation = androidNavigationProvider.get();
    // Copying the field into a local lets the lambda capture only the provider instead of this
    // factory.
    Provider<Router> routerProvider = this.routerProvider;
    // the router is resolved lazily through the provider
    return new LentaPayNavigator(androidNavigation, () -> routerProvider.get());
  }
}
