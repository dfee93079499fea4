/*
 * Builds a StampsBottomSheetViewStateMapper from a stamps tabs creator and the toggles repository
 * taken from the shared widget dependencies. Both inputs are fetched on every get call. The tabs
 * creator factory builds a fresh StampsTabsCreator each time, so each mapper gets its own.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.torletor.platform.goods.android.StampsTabsCreator;
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsGoodsWidgetAppModule_ProvideStampsBottomSheetViewStateMapperFactory implements Factory {
  public final CmsGoodsWidgetAppModule_ProvideStampsTabsCreatorFactory stampsTabsCreatorProvider;

  public final Provider<GoodsWidgetDependencies> dependenciesProvider;

  public CmsGoodsWidgetAppModule_ProvideStampsBottomSheetViewStateMapperFactory(
      CmsGoodsWidgetAppModule_ProvideStampsTabsCreatorFactory stampsTabsCreatorProvider,
      Provider dependenciesProvider) {
    this.stampsTabsCreatorProvider = stampsTabsCreatorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The tabs creator factory's get returns Object, hence the cast.
    StampsTabsCreator stampsTabsCreator = (StampsTabsCreator) stampsTabsCreatorProvider.get();
    GoodsWidgetDependencies dependencies = dependenciesProvider.get();
    return new StampsBottomSheetViewStateMapper(stampsTabsCreator, dependencies.getTogglesRepository());
  }
}
