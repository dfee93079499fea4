/*
 * Supplies the search widget entry point: every get() call returns the one shared
 * CmsSearchWidgetEntrypointImpl.INSTANCE, and InstanceHolder keeps a single stateless factory.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di.widget;

import dagger.internal.Factory;

public final class CmsSearchWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public Object get() {
    return CmsSearchWidgetEntrypointImpl.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final CmsSearchWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsSearchWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}
