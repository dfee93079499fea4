/*
 * Builds a CatalogNavigator around the Android navigation object taken from the provider.
 */
package com.torletor.platform.catalog.di;

import com.torletor.platform.catalog.CatalogNavigator;
import com.torletor.platform.catalog.api.CatalogAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CatalogNavigatorModule_ProvideCatalogNavigatorFactory implements Factory {
  public final Provider<CatalogAndroidNavigation> androidNavigationProvider;

  public CatalogNavigatorModule_ProvideCatalogNavigatorFactory(CatalogNavigatorModule module,
      Provider<CatalogAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    // A new CatalogNavigator is created on every get() call, and only the CatalogAndroidNavigation
    // inside it comes from the provider, so whether that inner object is shared depends on the
    // provider.
    return new CatalogNavigator(androidNavigationProvider.get());
  }
}
