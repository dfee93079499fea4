/*
 * Exposes the search widget's subcomponent factory by delegating to a provider held by the
 * component. Each get() calls that provider and casts its Object result to the subcomponent
 * factory type. It adds no caching of its own, so repeated calls return whatever the provider
 * returns each time.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.search.android.di.DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.search.android.di.DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsSearchWidgetModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentFactory> {
  public final DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl$1 factoryProvider;

  public CmsSearchWidgetModule_ProvidesSubComponentFactoryFactory(
      DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentFactory get() {
    return (DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentFactory) factoryProvider.get();
  }
}
