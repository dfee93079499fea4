/*
 * Provider that makes a new latest-orders subcomponent factory on every get, bound to the
 * component it was created with. The component wraps it in DoubleCheck, so one factory exists per
 * component.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di;

import dagger.internal.Provider;

public final class DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl$1 implements Provider {
  public final DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl componentImpl;

  public DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl$1(final DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public final Object get() {
    return new DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentFactory(this.componentImpl.cmsStatusOfLatestOrdersWidgetComponentImpl);
  }
}
