/*
 * Lazily produces search subcomponent factories tied to the owning component implementation, which
 * it keeps as its only state.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di;

import dagger.internal.Provider;

public final class DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl$1 implements Provider {
  public final DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl cmsSearchWidgetComponentImpl;

  public DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl$1(
      final DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl cmsSearchWidgetComponentImpl) {
    this.cmsSearchWidgetComponentImpl = cmsSearchWidgetComponentImpl;
  }

  @Override
  public final Object get() {
    // cmsSearchWidgetComponentImpl.cmsSearchWidgetComponentImpl is the same object, because that
    // field is set to this. Each call builds a new subcomponent factory; the caching happens in
    // the component's DoubleCheck wrapper.
    return new DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentFactory(cmsSearchWidgetComponentImpl.cmsSearchWidgetComponentImpl);
  }
}
