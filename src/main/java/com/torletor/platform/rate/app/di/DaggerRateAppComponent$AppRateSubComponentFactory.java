package com.torletor.platform.rate.app.di;

import com.torletor.platform.rate.app.analytics.RateAppSource;
import com.torletor.platform.rate.app.rateappbottomsheet.RateAppBottomSheetComponent;

import dagger.internal.Preconditions;

public final class DaggerRateAppComponent$AppRateSubComponentFactory implements RateAppBottomSheetComponent.Factory {
  public final DaggerRateAppComponent$RateAppComponentImpl rateAppComponentImpl;

  public DaggerRateAppComponent$AppRateSubComponentFactory(
      DaggerRateAppComponent$RateAppComponentImpl rateAppComponentImpl) {
    this.rateAppComponentImpl = rateAppComponentImpl;
  }

  @Override
  public RateAppBottomSheetComponent create(RateAppSource rateAppSource) {
    Preconditions.checkNotNull(rateAppSource);
    return new DaggerRateAppComponent$AppRateSubComponentImpl(rateAppComponentImpl, rateAppSource);
  }
}
