/*
 * Provider that hands out sub-component factories: each get() builds a new
 * CmsStoriesWidgetSubComponentFactory bound to the owning component. That component's
 * cmsStoriesWidgetComponentImpl field refers to the component itself.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di;

import dagger.internal.Provider;

public final class DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl$1 implements Provider {
  public final DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl componentImpl;

  public DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl$1(
      final DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public final Object get() {
    return new DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentFactory(componentImpl.cmsStoriesWidgetComponentImpl);
  }
}
