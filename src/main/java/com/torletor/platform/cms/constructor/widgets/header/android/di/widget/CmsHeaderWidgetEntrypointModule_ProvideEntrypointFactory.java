/*
 * Factory that always returns the single entrypoint object. It needs no inputs, so one shared
 * instance of the factory is kept in InstanceHolder.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di.widget;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsHeaderWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return CmsHeaderWidgetEntrypointModuleEntrypoint.INSTANCE;
  }

  // The shared factory is created when InstanceHolder is first used, not when the outer class
  // loads.
  public static final class InstanceHolder {
    public static final CmsHeaderWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsHeaderWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}
