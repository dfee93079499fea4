/*
 * Provides the subcomponent factory by delegating to the $1 provider and casting its result. The
 * component wraps this factory in DoubleCheck, which turns the new-per-call factories of $1 into
 * one shared factory.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.header.android.di.DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.header.android.di.DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentFactory;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsHeaderWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  // Typed as the concrete $1 class, so only that provider can be passed in.
  public final DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl$1 factoryProvider;

  public CmsHeaderWidgetModule_ProvidesSubComponentFactoryFactory(
      DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because the get method of $1 returns Object.
    return (DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentFactory) factoryProvider.get();
  }
}
