/*
 * Provides an OrderHistoryTabDataSourceImpl built on the PreferencesApi resolved from the injected
 * provider.
 */
package ru.talrolor.ui.receivemethod.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.receivemethod.integration.OrderHistoryTabDataSourceImpl;

public final class SavedStoresModule_ProvideOrderHistoryTabDataSourceFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The preferences factory is kept only through its Provider interface. It is not called until
   * get(), and it is called again on each build.
   */
  public SavedStoresModule_ProvideOrderHistoryTabDataSourceFactory(SavedStoresModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new OrderHistoryTabDataSourceImpl(preferencesApiProvider.get());
  }
}
