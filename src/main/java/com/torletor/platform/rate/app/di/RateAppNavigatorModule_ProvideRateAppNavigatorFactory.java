package com.torletor.platform.rate.app.di;

import com.torletor.platform.navigation.Navigator;
import com.torletor.platform.rate.app.RateAppNavigator;
import com.torletor.platform.rate.app.api.RateAppAndroidNavigation;
import com.torletor.platform.store.navigation.ToStoreNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateAppNavigatorModule_ProvideRateAppNavigatorFactory implements Factory<Navigator> {
  public final Provider<RateAppAndroidNavigation> rateAppNavigationProvider;

  public final Provider<ToStoreNavigation> toStoreNavigationProvider;

  public RateAppNavigatorModule_ProvideRateAppNavigatorFactory(
      Provider<RateAppAndroidNavigation> rateAppNavigationProvider,
      Provider<ToStoreNavigation> toStoreNavigationProvider) {
    this.rateAppNavigationProvider = rateAppNavigationProvider;
    this.toStoreNavigationProvider = toStoreNavigationProvider;
  }

  @Override
  public Navigator get() {
    return new RateAppNavigator(rateAppNavigationProvider.get(), toStoreNavigationProvider.get());
  }
}
