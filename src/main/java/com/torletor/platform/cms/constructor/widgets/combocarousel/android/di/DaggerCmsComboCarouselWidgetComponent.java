package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetApi;

import dagger.internal.Preconditions;

public final class DaggerCmsComboCarouselWidgetComponent {
  private DaggerCmsComboCarouselWidgetComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public CmsComboCarouselWidgetApi create(CmsComboCarouselWidgetDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl(dependencies);
    }
  }
}
