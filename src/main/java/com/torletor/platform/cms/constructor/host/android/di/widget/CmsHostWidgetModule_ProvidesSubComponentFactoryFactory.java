/*
 * Dagger factory that hands out the host sub-component factory by passing each get() straight to
 * the one provider it holds.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.torletor.platform.cms.constructor.host.android.di.DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl$1;
import com.torletor.platform.cms.constructor.host.android.di.DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentFactory;

import dagger.internal.Factory;

public final class CmsHostWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl$1 factoryProvider;

  public CmsHostWidgetModule_ProvidesSubComponentFactoryFactory(
      DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Whether callers share one sub-component factory or get new ones depends only on
    // factoryProvider. The cast narrows its result to the sub-component factory type.
    return (DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentFactory) factoryProvider.get();
  }
}
