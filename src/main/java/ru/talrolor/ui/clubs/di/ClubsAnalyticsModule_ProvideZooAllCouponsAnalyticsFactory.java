/*
 * Dagger factory that builds ZooAllCouponsAnalyticsImpl from the CoreAnalytics that a delegate
 * provider resolves during get.
 */
package ru.talrolor.ui.clubs.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.clubs.integration.ZooAllCouponsAnalyticsImpl;

public final class ClubsAnalyticsModule_ProvideZooAllCouponsAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public ClubsAnalyticsModule_ProvideZooAllCouponsAnalyticsFactory(
      ClubsAnalyticsModule module, DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // This factory keeps no instance, so each call yields a new analytics object.
    return new ZooAllCouponsAnalyticsImpl(analyticsProvider.get());
  }
}
