/*
 * Supplies the widget's public API on each get: it resolves the dependencies from their provider,
 * passes them to the shared CmsComboGoodsWidgetContainer singleton through init, then casts what
 * the container's provide returns to CmsComboGoodsWidgetApi.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory implements Factory {
  public final Provider<CmsComboGoodsWidgetDependencies> dependenciesProvider;

  public CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory(
      Provider<CmsComboGoodsWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsComboGoodsWidgetDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CmsComboGoodsWidgetContainer.INSTANCE;
    // Every get runs init before provide, so the container has been handed the current
    // dependencies before it is asked for the API; the cast throws ClassCastException if provide
    // returns another type.
    container.init(dependencies);
    return (CmsComboGoodsWidgetApi) container.provide();
  }
}
