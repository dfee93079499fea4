/*
 * Supplies a SubscriptionProgressRepositoryImpl backed by the PreferencesApi, creating a new
 * repository object each time get() is called.
 */
package ru.talrolor.ui.lentapay.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.lentapay.integration.SubscriptionProgressRepositoryImpl;

public final class LentaPayRepositoryModule_ProvideSubscriptionProgressRepository$lentaonlineFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The preferences dependency is typed as the concrete AppModule_ProvidePreferencesApiFactory
   * rather than a general Provider, which ties this factory to that binding.
   */
  public LentaPayRepositoryModule_ProvideSubscriptionProgressRepository$lentaonlineFactory(
      LentaPayRepositoryModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new SubscriptionProgressRepositoryImpl(preferencesApiProvider.get());
  }
}
