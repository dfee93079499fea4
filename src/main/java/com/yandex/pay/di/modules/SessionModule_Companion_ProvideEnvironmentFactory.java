/*
 * Serves three kinds of binding, chosen by factoryId: 0 reads the environment from a BaseConfig, 1
 * passes the provider's value through unchanged, and any other id builds a
 * CachedAnalyticsDataRepositoryImpl from a PreferencesApi. The first constructor fixes the id at 2
 * and uses the preferences provider; the second takes both from the caller.
 */
package com.yandex.pay.di.modules;

import com.google.mlkit.common.internal.zzg;
import com.torletor.platform.preferences.PreferencesApi;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.core.integration.CachedAnalyticsDataRepositoryImpl;

public final class SessionModule_Companion_ProvideEnvironmentFactory implements Factory {
  // Selects which of the merged providers get() serves.
  public final int factoryId;

  public final Provider configProvider;

  /**
   * The first argument is not read.
   */
  public SessionModule_Companion_ProvideEnvironmentFactory(zzg ignored,
      AppModule_ProvidePreferencesApiFactory configProvider) {
    factoryId = 2;
    this.configProvider = configProvider;
  }

  public SessionModule_Companion_ProvideEnvironmentFactory(Provider configProvider, int factoryId) {
    this.factoryId = factoryId;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    switch (factoryId) {
      case 0: {
        // This branch casts the provider to InstanceFactory, so with id 0 the factory must be
        // constructed with one, or a ClassCastException follows.
        BaseConfig config = (BaseConfig) ((InstanceFactory) configProvider).get();
        Environment environment = config.getEnvironment();
        Preconditions.checkNotNullFromProvides(environment);
        return environment;
      }
      case 1:
        return configProvider.get();
      default: {
        PreferencesApi preferencesApi = (PreferencesApi) configProvider.get();
        return new CachedAnalyticsDataRepositoryImpl(preferencesApi);
      }
    }
  }
}
