/*
 * Provides OrderStatusWidgetDismissDataSourceImpl, backed by the preferences API, as a new
 * instance on each get().
 */
package ru.talrolor.ui.core.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.core.integration.OrderStatusWidgetDismissDataSourceImpl;

public final class UserModule_ProvideOrderStatusWidgetDismissDataSourceFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Accepts the concrete preferences factory but stores it as a Provider<PreferencesApi>, which is
   * resolved each time a data source is built.
   */
  public UserModule_ProvideOrderStatusWidgetDismissDataSourceFactory(
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new OrderStatusWidgetDismissDataSourceImpl(preferencesApiProvider.get());
  }
}
