/*
 * Builds a RateAppIsNeedShowRepositoryImpl from a date manager and a show-period repository. Both
 * are taken from Dagger providers only when get is called.
 */
package com.torletor.platform.rateapp.android.di;

import com.torletor.platform.profile.android.AppRateDateManager;
import com.torletor.platform.rateapp.RateAppAgainShowPeriodRepository;
import com.torletor.platform.rateapp.android.RateAppIsNeedShowRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateAppIsNeedShowModule_ProvideRateAppGetLastShowDateRepository$rateapp_androidFactory implements Factory {
  public final Provider<AppRateDateManager> dateManagerProvider;

  public final Provider<RateAppAgainShowPeriodRepository> appRateAgainShowPeriodProvider;

  public RateAppIsNeedShowModule_ProvideRateAppGetLastShowDateRepository$rateapp_androidFactory(
      Provider<AppRateDateManager> dateManagerProvider,
      Provider<RateAppAgainShowPeriodRepository> appRateAgainShowPeriodProvider) {
    this.dateManagerProvider = dateManagerProvider;
    this.appRateAgainShowPeriodProvider = appRateAgainShowPeriodProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here: each call resolves both providers again and returns a new
    // repository. Any single-instance scoping has to come from whatever wraps this factory.
    return new RateAppIsNeedShowRepositoryImpl(dateManagerProvider.get(), appRateAgainShowPeriodProvider.get());
  }
}
