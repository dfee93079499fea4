/*
 * Lazily supplies the subcomponent factory. It holds the parent component and, on each get call,
 * builds a new DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentFactory bound to that
 * parent.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di;

import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetComponent;

import dagger.internal.Provider;

public final class DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl$1 implements Provider<CmsLinksWidgetComponent.Factory> {
  public final DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl component;

  public DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl$1(
      DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl component) {
    this.component = component;
  }

  @Override
  public CmsLinksWidgetComponent.Factory get() {
    // component.cmsLinksWidgetComponentImpl refers to the component itself, so the new factory
    // reads the parent's dependencies provider.
    return new DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentFactory(component.cmsLinksWidgetComponentImpl);
  }
}
