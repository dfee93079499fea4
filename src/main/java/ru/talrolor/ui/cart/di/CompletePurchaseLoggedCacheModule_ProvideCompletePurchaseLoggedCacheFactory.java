/*
 * Builds the completed-purchase-logged cache over preferences. The constructor stores a
 * PreferencesApi provider, and on each call get() resolves it and wraps the result in a new
 * CompletePurchaseLoggedCacheImpl.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.CompletePurchaseLoggedCacheImpl;

public final class CompletePurchaseLoggedCacheModule_ProvideCompletePurchaseLoggedCacheFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Accepts any Provider of PreferencesApi rather than only the app-level factory, so a different
   * preferences source can be passed in.
   */
  public CompletePurchaseLoggedCacheModule_ProvideCompletePurchaseLoggedCacheFactory(
      CompletePurchaseLoggedCacheModule module,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new CompletePurchaseLoggedCacheImpl(preferencesApiProvider.get());
  }

  /**
   * Passes both arguments straight to the constructor and returns a new factory on every call.
   */
  public static CompletePurchaseLoggedCacheModule_ProvideCompletePurchaseLoggedCacheFactory create(CompletePurchaseLoggedCacheModule module, Provider<PreferencesApi> preferencesApiProvider) {
    return new CompletePurchaseLoggedCacheModule_ProvideCompletePurchaseLoggedCacheFactory(module, preferencesApiProvider);
  }
}
