/*
 * Dagger factory that exposes the status widget's subcomponent factory by passing through whatever
 * the wrapped provider returns.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.status.android.di.DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.status.android.di.DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsStatusWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl$1 factoryProvider;

  public CmsStatusWidgetModule_ProvidesSubComponentFactoryFactory(DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast narrows the plain Object from the provider to the subcomponent factory type, so a
    // provider that yields anything else fails here with ClassCastException.
    return (DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentFactory) this.factoryProvider.get();
  }
}
