/*
 * Provides the analytics endpoint by reading the session hosts from ApiDomainsConfigStore. Nothing
 * is cached here, so every get() reads the store again and returns its current value.
 */
package ru.talrolor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.talrolor.config.domains.ApiDomainsConfigStore;

public final class AppAnalyticsModule_ProvideSnowplowEndPointFactory implements Factory {
  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  public AppAnalyticsModule_ProvideSnowplowEndPointFactory(
      Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider) {
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
  }

  @Override
  public final Object get() {
    ApiDomainsConfigStore apiDomainsConfigStore = apiDomainsConfigStoreProvider.get();
    // checkNotNullFromProvides throws NullPointerException when the store has no analytics host,
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(apiDomainsConfigStore.getSessionHosts().getSnowplow());
  }

  public static AppAnalyticsModule_ProvideSnowplowEndPointFactory create(Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider) {
    return new AppAnalyticsModule_ProvideSnowplowEndPointFactory(apiDomainsConfigStoreProvider);
  }
}
