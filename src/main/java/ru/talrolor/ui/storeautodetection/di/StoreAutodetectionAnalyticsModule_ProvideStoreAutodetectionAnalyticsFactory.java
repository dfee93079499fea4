/*
 * Creates a new StoreAutodetectionAnalyticsImpl on each get() call, wrapping the CoreAnalytics
 * read from the held provider.
 */
package ru.talrolor.ui.storeautodetection.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.storeautodetection.integration.StoreAutodetectionAnalyticsImpl;

public final class StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsFactory(
      DelegateFactory analyticsProvider) {
    // The DelegateFactory is only stored, not read, so its delegate may still be unset when this
    // constructor runs.
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new StoreAutodetectionAnalyticsImpl(analyticsProvider.get());
  }
}
