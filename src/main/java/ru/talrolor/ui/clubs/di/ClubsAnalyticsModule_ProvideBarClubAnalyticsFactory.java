/*
 * Dagger factory that creates BarClubAnalyticsImpl on top of the CoreAnalytics obtained from a
 * delegate provider at call time.
 */
package ru.talrolor.ui.clubs.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.clubs.integration.analytics.BarClubAnalyticsImpl;

public final class ClubsAnalyticsModule_ProvideBarClubAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public ClubsAnalyticsModule_ProvideBarClubAnalyticsFactory(ClubsAnalyticsModule module,
      DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // Each get returns a fresh wrapper, and the provider is queried again every time.
    return new BarClubAnalyticsImpl(analyticsProvider.get());
  }
}
