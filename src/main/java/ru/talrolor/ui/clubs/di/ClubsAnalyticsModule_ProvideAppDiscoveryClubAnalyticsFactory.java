/*
 * Dagger factory that hands out AppDiscoveryClubAnalyticsImpl instances, each built on the
 * CoreAnalytics that the delegate provider resolves when get is called.
 */
package ru.talrolor.ui.clubs.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.clubs.integration.analytics.AppDiscoveryClubAnalyticsImpl;

public final class ClubsAnalyticsModule_ProvideAppDiscoveryClubAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public ClubsAnalyticsModule_ProvideAppDiscoveryClubAnalyticsFactory(
      ClubsAnalyticsModule module, DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // A new analytics object is created on each call; nothing is cached here.
    return new AppDiscoveryClubAnalyticsImpl(analyticsProvider.get());
  }
}
