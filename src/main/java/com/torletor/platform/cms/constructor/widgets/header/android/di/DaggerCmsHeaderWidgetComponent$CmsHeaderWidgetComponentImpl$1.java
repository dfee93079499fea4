/*
 * Provider that returns a new subcomponent factory, bound to the owning component, on every get
 * call. The component reaches it only through a DoubleCheck wrapper, so in practice one factory is
 * made per component.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl$1 implements Provider {
  public final DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl cmsHeaderWidgetComponentImpl;

  public DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl$1(
      final DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl cmsHeaderWidgetComponentImpl) {
    this.cmsHeaderWidgetComponentImpl = cmsHeaderWidgetComponentImpl;
  }

  @Override
  public final Object get() {
    // Reads the component's self-reference field, which points to the same object as the stored
    // component.
    return new DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentFactory(cmsHeaderWidgetComponentImpl.cmsHeaderWidgetComponentImpl);
  }
}
