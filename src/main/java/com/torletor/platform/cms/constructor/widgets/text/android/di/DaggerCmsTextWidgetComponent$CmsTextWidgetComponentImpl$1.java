/*
 * A provider that builds a new text widget subcomponent factory on each get(), bound to the
 * component that created it.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di;

import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl$1 implements Provider {
  public final DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl componentImpl;

  public DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl$1(
      final DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl cmsTextWidgetComponentImpl) {
    this.componentImpl = cmsTextWidgetComponentImpl;
  }

  @Override
  public final Object get() {
    // componentImpl.cmsTextWidgetComponentImpl is the component itself, because that field always
    // holds this.
    return new DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentFactory(componentImpl.cmsTextWidgetComponentImpl);
  }
}
