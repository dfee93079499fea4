/*
 * Each get() call builds a new CmsBannersWidgetSubComponentFactory bound to the owning component,
 * which carries the shared widget dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl$1 implements Provider {
  public final DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl componentImpl;

  public DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl$1(
      DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public final Object get() {
    // cmsBannersWidgetComponentImpl is set to this inside the component, so this passes the same
    // component that was given to the constructor.
    return new DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentFactory(componentImpl.cmsBannersWidgetComponentImpl);
  }
}
