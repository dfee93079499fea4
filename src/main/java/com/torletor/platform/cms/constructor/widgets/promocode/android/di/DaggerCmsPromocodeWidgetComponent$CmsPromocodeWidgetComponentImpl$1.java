/*
 * Supplies the parent component's sub-component factory; each get() builds a new
 * CmsPromocodeWidgetSubComponentFactory, so any caching comes from the parent's DoubleCheck
 * wrapper.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di;

import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetComponent;

import dagger.internal.Provider;

public final class DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl$1 implements Provider<CmsPromocodeWidgetComponent.Factory> {
  public final DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl componentImpl;

  public DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl$1(
      DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public CmsPromocodeWidgetComponent.Factory get() {
    // cmsPromocodeWidgetComponentImpl is the component itself, so the factory reads that
    // component's dependencies.
    return new DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentFactory(componentImpl.cmsPromocodeWidgetComponentImpl);
  }
}
