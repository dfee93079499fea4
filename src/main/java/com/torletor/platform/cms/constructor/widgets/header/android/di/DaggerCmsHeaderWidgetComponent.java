package com.torletor.platform.cms.constructor.widgets.header.android.di;

import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetApi;

import dagger.internal.Preconditions;

public final class DaggerCmsHeaderWidgetComponent {
  private DaggerCmsHeaderWidgetComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public CmsHeaderWidgetApi create(CmsHeaderWidgetDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl(dependencies);
    }
  }
}
