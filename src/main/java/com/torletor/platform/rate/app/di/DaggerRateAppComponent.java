package com.torletor.platform.rate.app.di;

import com.torletor.platform.rate.app.RateAppApi;

import dagger.internal.Preconditions;

public final class DaggerRateAppComponent {
  private DaggerRateAppComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    public RateAppApi create(RateAppDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerRateAppComponent$RateAppComponentImpl(dependencies);
    }
  }
}
