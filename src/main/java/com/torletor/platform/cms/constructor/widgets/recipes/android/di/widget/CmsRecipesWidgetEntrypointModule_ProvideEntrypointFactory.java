/*
 * Supplies the single shared CmsRecipesWidgetEntrypoint object through Dagger's Factory interface.
 * InstanceHolder keeps one ready-made factory, so callers can reuse it instead of allocating their
 * own.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di.widget;

import dagger.internal.Factory;

public final class CmsRecipesWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return CmsRecipesWidgetEntrypoint.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final CmsRecipesWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsRecipesWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}
