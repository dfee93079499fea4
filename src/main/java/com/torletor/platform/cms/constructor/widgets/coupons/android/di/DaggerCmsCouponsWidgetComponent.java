package com.torletor.platform.cms.constructor.widgets.coupons.android.di;

import dagger.internal.Preconditions;

public final class DaggerCmsCouponsWidgetComponent {
  private DaggerCmsCouponsWidgetComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public CmsCouponsWidgetComponent create(CmsCouponsWidgetDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetComponentImpl(dependencies);
    }
  }
}
