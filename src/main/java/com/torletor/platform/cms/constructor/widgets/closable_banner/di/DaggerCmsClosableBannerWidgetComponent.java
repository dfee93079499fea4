package com.torletor.platform.cms.constructor.widgets.closable_banner.di;

import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetApi;

import dagger.internal.Preconditions;

public final class DaggerCmsClosableBannerWidgetComponent {
  private DaggerCmsClosableBannerWidgetComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public CmsClosableBannerWidgetApi create(CmsClosableBannerWidgetDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl(dependencies);
    }
  }
}
