/*
 * Builds an HdeAnalyticsImpl around the CoreAnalytics taken from the injected provider. It is a
 * Dagger Factory, so a new instance is created each time get() runs.
 */
package ru.talrolor.ui.hde.di;

import com.lorsatro.core.CoreAnalytics;
import dagger.internal.Provider;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import ru.talrolor.ui.hde.integration.HdeAnalyticsImpl;

public final class HdeAnalyticsModule_ProvideHdeAnalyticsFactory implements Factory {
  public final Provider analyticsProvider;

  public HdeAnalyticsModule_ProvideHdeAnalyticsFactory(HdeAnalyticsModule module,
      Provider analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // The provider is raw, so its result is cast here. Anything other than a CoreAnalytics makes
    // get() fail with a ClassCastException.
    CoreAnalytics analytics = (CoreAnalytics) analyticsProvider.get();
    return new HdeAnalyticsImpl(analytics);
  }

  public static HdeAnalyticsModule_ProvideHdeAnalyticsFactory create(HdeAnalyticsModule module, Provider analyticsProvider) {
    return new HdeAnalyticsModule_ProvideHdeAnalyticsFactory(module, analyticsProvider);
  }
}
