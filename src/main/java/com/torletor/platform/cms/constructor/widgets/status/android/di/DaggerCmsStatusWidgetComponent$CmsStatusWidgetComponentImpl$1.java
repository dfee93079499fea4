/*
 * Provider handed to the status component's subcomponent-factory binding. Every get() builds a new
 * subcomponent factory tied to the component it was created with, and reads that component's self
 * reference when get() is called rather than at construction.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di;

import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetComponent;

import dagger.internal.Provider;

public final class DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl$1 implements Provider<CmsStatusWidgetComponent.Factory> {
  public final DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl componentImpl;

  public DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl$1(
      final DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public CmsStatusWidgetComponent.Factory get() {
    return new DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentFactory(componentImpl.cmsStatusWidgetComponentImpl);
  }
}
