/*
 * Builds the courier ETA banner-shown cache over preferences. The stored PreferencesApi provider
 * is resolved each time get() runs, and the result goes into a new CourierEtaBannerShownCacheImpl.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.CourierEtaBannerShownCacheImpl;

public final class CourierEtaBannerShownCacheModule_ProvideCourierEtaBannerShownCacheFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Typed as a general Provider of PreferencesApi, so any preferences source can be supplied, not
   * just the app-level factory.
   */
  public CourierEtaBannerShownCacheModule_ProvideCourierEtaBannerShownCacheFactory(
      CourierEtaBannerShownCacheModule module,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new CourierEtaBannerShownCacheImpl(preferencesApiProvider.get());
  }

  /**
   * Forwards its arguments unchanged to the constructor and yields a new factory per call.
   */
  public static CourierEtaBannerShownCacheModule_ProvideCourierEtaBannerShownCacheFactory create(CourierEtaBannerShownCacheModule module, Provider<PreferencesApi> preferencesApiProvider) {
    return new CourierEtaBannerShownCacheModule_ProvideCourierEtaBannerShownCacheFactory(module, preferencesApiProvider);
  }
}
