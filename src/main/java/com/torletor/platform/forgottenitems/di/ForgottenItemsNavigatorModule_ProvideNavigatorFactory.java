/*
 * Builds a ForgottenItemsNavigator around the Android navigation for forgotten items, reading the
 * navigation provider on each get() and ignoring the module argument.
 */
package com.torletor.platform.forgottenitems.di;

import com.torletor.platform.forgottenitems.ForgottenItemsNavigator;
import com.torletor.platform.forgottenitems.api.ForgottenItemsAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForgottenItemsNavigatorModule_ProvideNavigatorFactory implements Factory {
  public final Provider<ForgottenItemsAndroidNavigation> androidNavigationProvider;

  public ForgottenItemsNavigatorModule_ProvideNavigatorFactory(
      ForgottenItemsNavigatorModule module,
      Provider<ForgottenItemsAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    // A new navigator wraps whatever the provider returns on this call, so any sharing comes from
    // that provider's scope.
    return new ForgottenItemsNavigator(androidNavigationProvider.get());
  }
}
