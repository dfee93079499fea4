/*
 * Supplies a constant string to the graph with no dependencies. Because it is a literal, every
 * get() returns the same interned String instance.
 */
package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

public final class CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory implements Factory {
  @Override
  public final Object get() {
    return "";
  }

  public static CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory create() {
    return new CoreAnalyticsModule_ProvideAppMetricaApiKeyFactory();
  }
}
