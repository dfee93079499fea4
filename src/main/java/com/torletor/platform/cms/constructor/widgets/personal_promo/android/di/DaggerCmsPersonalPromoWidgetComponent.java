package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import dagger.internal.Preconditions;

public final class DaggerCmsPersonalPromoWidgetComponent {
  private DaggerCmsPersonalPromoWidgetComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public CmsPersonalPromoWidgetComponent create(CmsPersonalPromoWidgetDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl(dependencies);
    }
  }
}
