/*
 * Dagger factory that exposes the links widget sub-component factory by delegating to the provider
 * it was built with.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.links.android.di.DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.links.android.di.DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsLinksWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl$1 factoryProvider;

  public CmsLinksWidgetModule_ProvidesSubComponentFactoryFactory(
      DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast is checked at run time, so a provider yielding any other type fails here with a
    // ClassCastException; nothing is cached, and each call asks the provider again.
    return (DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentFactory) factoryProvider.get();
  }
}
