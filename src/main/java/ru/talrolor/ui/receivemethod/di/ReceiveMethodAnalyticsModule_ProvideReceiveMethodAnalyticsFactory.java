/*
 * Supplies a ReceiveMethodAnalyticsImpl that wraps the CoreAnalytics taken from the injected
 * provider, building a new wrapper on every get() call.
 */
package ru.talrolor.ui.receivemethod.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.receivemethod.integration.ReceiveMethodAnalyticsImpl;

public final class ReceiveMethodAnalyticsModule_ProvideReceiveMethodAnalyticsFactory
    implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  /**
   * Analytics arrives as a DelegateFactory, so get() works only once its delegate has been set by
   * the surrounding graph.
   */
  public ReceiveMethodAnalyticsModule_ProvideReceiveMethodAnalyticsFactory(
      ReceiveMethodAnalyticsModule module, DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new ReceiveMethodAnalyticsImpl(analyticsProvider.get());
  }
}
