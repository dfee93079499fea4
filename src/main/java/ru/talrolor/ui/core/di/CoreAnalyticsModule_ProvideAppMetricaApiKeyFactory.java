package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

public final class CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory implements Factory {
  @Override
  public final Object get() {
    // Always returns the same constant string and takes no dependencies.
    return "APPMETRICA_API_KEY_PLACEHOLDER";
  }

  public static CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory create() {
    return new CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory();
  }
}
