/*
 * Supplies the main-screen analytics object for injection by passing the CoreAnalytics instance
 * from the stored provider to a new MainAnalyticsImpl on every get call.
 */
package ru.talrolor.ui.main.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.main.integration.MainAnalyticsImpl;

public final class MainAnalyticsModule_ProvideMainAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  /**
   * A Dagger DelegateFactory supplies the analytics, so its target may be set after this factory
   * is built.
   */
  public MainAnalyticsModule_ProvideMainAnalyticsFactory(MainAnalyticsModule module,
      DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new MainAnalyticsImpl(analyticsProvider.get());
  }
}
