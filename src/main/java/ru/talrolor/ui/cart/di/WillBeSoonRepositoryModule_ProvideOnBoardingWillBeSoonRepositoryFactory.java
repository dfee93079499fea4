/*
 * Builds a WillBeSoonRepositoryImpl on top of the preferences API. The PreferencesApi provider is
 * resolved inside each get() call, so every repository gets the provider's current result and no
 * instance is reused.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.WillBeSoonRepositoryImpl;

public final class WillBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Stores the AppModule preferences factory behind the Provider interface and defers its lookup
   * until get().
   */
  public WillBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory(
      WillBeSoonRepositoryModule instance,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new WillBeSoonRepositoryImpl(preferencesApiProvider.get());
  }
}
