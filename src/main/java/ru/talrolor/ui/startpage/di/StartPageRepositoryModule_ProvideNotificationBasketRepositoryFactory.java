/*
 * Creates a new NotificationBasketRepositoryImpl on each get() call from the PreferencesApi
 * supplied by the app-level preferences factory.
 */
package ru.talrolor.ui.startpage.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.receivemethod.integration.NotificationBasketRepositoryImpl;

public final class StartPageRepositoryModule_ProvideNotificationBasketRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Takes the concrete AppModule preferences factory rather than an arbitrary provider; the module
   * argument is discarded.
   */
  public StartPageRepositoryModule_ProvideNotificationBasketRepositoryFactory(
      StartPageRepositoryModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new NotificationBasketRepositoryImpl(preferencesApiProvider.get());
  }
}
