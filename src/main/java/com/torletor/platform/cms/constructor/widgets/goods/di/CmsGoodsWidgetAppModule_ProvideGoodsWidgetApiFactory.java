/*
 * Builds the goods widget API object from three inputs: the shared widget dependencies, a vertical
 * product preview mapper and a stamps bottom sheet view state mapper. get reads each input from
 * its provider in that order. It then passes the same dependencies instance to
 * CmsGoodsWidgetApiImpl and to the CmsGoodsWidgetAppModule$provideGoodsWidgetApi$1 object created
 * next to it. No instance is kept, so every call returns a new API object.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsGoodsWidgetAppModule_ProvideGoodsWidgetApiFactory implements Factory {
  public final Provider<GoodsWidgetDependencies> dependenciesProvider;

  public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

  public final CmsGoodsWidgetAppModule_ProvideStampsBottomSheetViewStateMapperFactory stampsBottomSheetViewStateMapperProvider;

  public CmsGoodsWidgetAppModule_ProvideGoodsWidgetApiFactory(
      Provider dependenciesProvider,
      GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider,
      CmsGoodsWidgetAppModule_ProvideStampsBottomSheetViewStateMapperFactory stampsBottomSheetViewStateMapperProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
    this.stampsBottomSheetViewStateMapperProvider = stampsBottomSheetViewStateMapperProvider;
  }

  @Override
  public final Object get() {
    GoodsWidgetDependencies dependencies = dependenciesProvider.get();
    GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper = goodsToVerticalProductPreviewMapperProvider.get();
    // The stamps mapper factory is held by its concrete type, whose get returns Object, so the
    // cast is needed; that factory reads the dependencies again through its own provider.
    StampsBottomSheetViewStateMapper stampsBottomSheetViewStateMapper = (StampsBottomSheetViewStateMapper) stampsBottomSheetViewStateMapperProvider.get();
    return new CmsGoodsWidgetApiImpl(dependencies, goodsToVerticalProductPreviewMapper, stampsBottomSheetViewStateMapper,
        new CmsGoodsWidgetAppModule$provideGoodsWidgetApi$1(dependencies));
  }
}
