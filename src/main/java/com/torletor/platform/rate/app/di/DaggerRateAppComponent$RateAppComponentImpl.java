package com.torletor.platform.rate.app.di;

import com.torletor.platform.rate.app.RateAppApi;
import com.torletor.platform.rate.app.di.rateappbottomsheet.RateAppBottomSheetModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.rate.app.rateappbottomsheet.RateAppBottomSheetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerRateAppComponent$RateAppComponentImpl implements RateAppApi {
  public final DaggerRateAppComponent$RateAppComponentImpl rateAppComponentImpl = this;

  public final RateAppDependencies rateAppDependencies;

  public final InstanceFactory rateAppDependenciesProvider;

  public final Provider<RateAppBottomSheetComponent.Factory> providesSubComponentFactoryProvider;

  public DaggerRateAppComponent$RateAppComponentImpl(RateAppDependencies rateAppDependencies) {
    this.rateAppDependencies = rateAppDependencies;
    this.rateAppDependenciesProvider = (InstanceFactory) InstanceFactory.create(rateAppDependencies);
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(
        new RateAppBottomSheetModule_ProvidesSubComponentFactoryFactory(
            new DaggerRateAppComponent$RateAppComponentImpl$1(this)));
  }

  @Override
  public RateAppBottomSheetComponent.Factory getAppRateComponentFactory() {
    return providesSubComponentFactoryProvider.get();
  }
}
