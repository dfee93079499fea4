/*
 * Creates a new StartPageAnalyticsImpl on each get() call from the CoreAnalytics that the stored
 * provider yields.
 */
package ru.talrolor.ui.startpage.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.startpage.integration.StartPageAnalyticsImpl;

public final class StartPageAnalyticsModule_ProvideStartPageAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  /**
   * The module argument is accepted but not stored; only the analytics provider is kept for use in
   * get().
   */
  public StartPageAnalyticsModule_ProvideStartPageAnalyticsFactory(StartPageAnalyticsModule module,
      DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new StartPageAnalyticsImpl(analyticsProvider.get());
  }
}
