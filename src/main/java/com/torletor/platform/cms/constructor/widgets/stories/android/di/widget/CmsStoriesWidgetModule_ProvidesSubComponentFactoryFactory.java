/*
 * A Dagger factory that exposes the stories widget subcomponent factory. get() delegates to the
 * component's provider and casts the result to the subcomponent factory type.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.stories.android.di.DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentFactory;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class CmsStoriesWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl$1 factoryProvider;

  public CmsStoriesWidgetModule_ProvidesSubComponentFactoryFactory(
      DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here. Each call returns whatever the wrapped provider yields, so any reuse
    // has to come from a caching wrapper such as DoubleCheck around this factory.
    return (DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentFactory) factoryProvider.get();
  }
}
