/*
 * Dagger factory that exposes the closable banner sub-component factory by delegating to a
 * provider held by the component and casting its result.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget;

import com.torletor.platform.cms.constructor.widgets.closable_banner.di.DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsClosableBannerWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl$1 factoryProvider;

  public CmsClosableBannerWidgetModule_ProvidesSubComponentFactoryFactory(
      DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The wrapped provider returns Object, so a wrong type fails at this cast. Whether repeated
    // calls share one sub-component factory depends on what wraps this factory.
    return (DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentFactory) factoryProvider.get();
  }
}
