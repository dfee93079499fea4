package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

public final class CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory implements Factory {
  @Override
  public final Object get() {
    // This build has no AppMetrica key: a blank key leaves the SDK unactivated.
    return "";
  }

  public static CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory create() {
    return new CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory();
  }
}
