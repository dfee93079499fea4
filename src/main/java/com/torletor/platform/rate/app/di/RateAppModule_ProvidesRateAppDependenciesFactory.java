package com.torletor.platform.rate.app.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.rateapp.RateAppScreens;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.profile.android.AppRateDateManager;
import com.torletor.platform.rateapp.RateAppAgainShowPeriodRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateAppModule_ProvidesRateAppDependenciesFactory implements Factory<RateAppDependencies> {
  public final Provider<Router> routerProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<Context> contextProvider;

  public final Provider<RateAppAgainShowPeriodRepository> rateAppAgainShowPeriodRepositoryProvider;

  public final Provider<AppRateDateManager> dateManagerProvider;

  public final Provider<Analytics> kmpAnalyticsProvider;

  public final Provider<RateAppScreens> rateAppScreensProvider;

  public RateAppModule_ProvidesRateAppDependenciesFactory(Provider<Router> routerProvider,
      Provider<LentaLogger> loggerProvider, Provider<AppDispatchers> dispatchersProvider,
      Provider<Context> contextProvider,
      Provider<RateAppAgainShowPeriodRepository> rateAppAgainShowPeriodRepositoryProvider,
      Provider<AppRateDateManager> dateManagerProvider, Provider<Analytics> kmpAnalyticsProvider,
      Provider<RateAppScreens> rateAppScreensProvider) {
    this.routerProvider = routerProvider;
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
    this.rateAppAgainShowPeriodRepositoryProvider = rateAppAgainShowPeriodRepositoryProvider;
    this.dateManagerProvider = dateManagerProvider;
    this.kmpAnalyticsProvider = kmpAnalyticsProvider;
    this.rateAppScreensProvider = rateAppScreensProvider;
  }

  @Override
  public RateAppDependencies get() {
    return new RateAppDependenciesImpl(routerProvider.get(), dispatchersProvider.get(),
        loggerProvider.get(), rateAppAgainShowPeriodRepositoryProvider.get(),
        dateManagerProvider.get(), kmpAnalyticsProvider.get(), rateAppScreensProvider.get());
  }
}
