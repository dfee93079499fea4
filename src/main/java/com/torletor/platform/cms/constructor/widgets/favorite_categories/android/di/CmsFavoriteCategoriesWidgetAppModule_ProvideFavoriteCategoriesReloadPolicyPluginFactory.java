/*
 * Supplies the favorite-categories reload policy plugin, creating a new plugin with no arguments
 * on every get(). The nested holder keeps a single factory instance, since the factory itself
 * holds no state.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di;

import com.torletor.platform.cms.constructor.widgets.favorite_categories.reload.CmsFavoriteCategoriesReloadPolicyPlugin;

import dagger.internal.Factory;

public final class CmsFavoriteCategoriesWidgetAppModule_ProvideFavoriteCategoriesReloadPolicyPluginFactory implements Factory {
  @Override
  public final Object get() {
    return new CmsFavoriteCategoriesReloadPolicyPlugin();
  }

  public static final class InstanceHolder {
    public static final CmsFavoriteCategoriesWidgetAppModule_ProvideFavoriteCategoriesReloadPolicyPluginFactory INSTANCE = new CmsFavoriteCategoriesWidgetAppModule_ProvideFavoriteCategoriesReloadPolicyPluginFactory();
  }
}
