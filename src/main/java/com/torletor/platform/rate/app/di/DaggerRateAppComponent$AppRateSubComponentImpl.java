package com.torletor.platform.rate.app.di;

import com.torletor.platform.rate.app.RateAppViewModel;
import com.torletor.platform.rate.app.analytics.RateAppSource;
import com.torletor.platform.rate.app.di.rateappbottomsheet.RateAppBottomSheetModule_RateAppViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.rate.app.di.rateappsaveshowdate.RateAppSaveShowDateRepositoryModule_ProvideRateAppSaveShowDateRepositoryFactory;
import com.torletor.platform.rate.app.rateappbottomsheet.RateAppBottomSheetComponent;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerRateAppComponent$AppRateSubComponentImpl implements RateAppBottomSheetComponent {
  public final DaggerRateAppComponent$RateAppComponentImpl rateAppComponentImpl;

  public final InstanceFactory shownSourceProvider;

  public final Provider<RateAppViewModel> providesViewModelProvider;

  public DaggerRateAppComponent$AppRateSubComponentImpl(
      DaggerRateAppComponent$RateAppComponentImpl rateAppComponentImpl,
      RateAppSource shownSource) {
    this.rateAppComponentImpl = rateAppComponentImpl;
    this.shownSourceProvider = (InstanceFactory) InstanceFactory.create(shownSource);
    this.providesViewModelProvider = new RateAppBottomSheetModule_RateAppViewModelModule_ProvidesViewModelFactory(
        null, rateAppComponentImpl.rateAppDependenciesProvider,
        new RateAppSaveShowDateRepositoryModule_ProvideRateAppSaveShowDateRepositoryFactory(
            rateAppComponentImpl.rateAppDependenciesProvider),
        shownSourceProvider);
  }

  @Override
  public Provider<RateAppViewModel> getProvidesViewModelProvider() {
    return providesViewModelProvider;
  }
}
