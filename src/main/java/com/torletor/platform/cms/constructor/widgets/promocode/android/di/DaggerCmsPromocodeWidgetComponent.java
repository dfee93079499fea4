package com.torletor.platform.cms.constructor.widgets.promocode.android.di;

import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetApi;

import dagger.internal.Preconditions;

public final class DaggerCmsPromocodeWidgetComponent {
  private DaggerCmsPromocodeWidgetComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CmsPromocodeWidgetDependencies cmsPromocodeWidgetDependencies;

    private Builder() {
    }

    public Builder dependencies(CmsPromocodeWidgetDependencies cmsPromocodeWidgetDependencies) {
      this.cmsPromocodeWidgetDependencies = Preconditions.checkNotNull(cmsPromocodeWidgetDependencies);
      return this;
    }

    public CmsPromocodeWidgetApi build() {
      Preconditions.checkBuilderRequirement(cmsPromocodeWidgetDependencies, CmsPromocodeWidgetDependencies.class);
      return new DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl(cmsPromocodeWidgetDependencies);
    }
  }
}
