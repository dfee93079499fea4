/*
 * Creates the cart promocode cache on top of preferences. The app-level preferences factory is
 * stored as the provider, and each get() fetches a PreferencesApi from it and passes it to a new
 * PromocodeCacheImpl.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.PromocodeCacheImpl;

public final class CartPromocodeCacheModule_ProvidePromocodeCacheFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public CartPromocodeCacheModule_ProvidePromocodeCacheFactory(CartPromocodeCacheModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new PromocodeCacheImpl(preferencesApiProvider.get());
  }
}
