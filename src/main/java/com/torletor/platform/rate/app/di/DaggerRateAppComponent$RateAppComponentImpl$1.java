package com.torletor.platform.rate.app.di;

import dagger.internal.Provider;

public final class DaggerRateAppComponent$RateAppComponentImpl$1 implements Provider {
  public final DaggerRateAppComponent$RateAppComponentImpl component;

  public DaggerRateAppComponent$RateAppComponentImpl$1(
      DaggerRateAppComponent$RateAppComponentImpl rateAppComponentImpl) {
    this.component = rateAppComponentImpl;
  }

  @Override
  public final Object get() {
    return new DaggerRateAppComponent$AppRateSubComponentFactory(component.rateAppComponentImpl);
  }
}
