/*
 * Creates AppStoreData from the configured store type, producing a new object on each call.
 */
package com.torletor.platform.store.di;

import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.app.ApplicationSettings;
import com.torletor.platform.store.navigation.AppStoreData;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StoreNavigationModule_ProvideAppStoreDataFactory implements Factory {
  public final Provider<StoreType> typeProvider;

  public final Provider<ApplicationSettings> applicationSettingsProvider;

  /**
   * Both providers are held unresolved until get(), so nothing is computed at construction.
   */
  public StoreNavigationModule_ProvideAppStoreDataFactory(Provider<StoreType> typeProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    this.typeProvider = typeProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  @Override
  public final Object get() {
    // Both providers are invoked on every call, type first, yet only the type reaches the
    // AppStoreData constructor.
    StoreType type = typeProvider.get();
    // Settings are resolved but not needed to build the store data.
    applicationSettingsProvider.get();
    return new AppStoreData(type);
  }
}
