/*
 * Builds a new StampsTabsCreator on each get call from a PricesStateMapper and the Context held in
 * the shared widget dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.torletor.platform.goods.android.StampsTabsCreator;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsGoodsWidgetAppModule_ProvideStampsTabsCreatorFactory implements Factory {
  public final Provider<GoodsWidgetDependencies> dependenciesProvider;

  public final Provider<PricesStateMapper> pricesStateMapperProvider;

  public CmsGoodsWidgetAppModule_ProvideStampsTabsCreatorFactory(
      Provider dependenciesProvider,
      GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are read before the prices mapper, and only getContext is used from them; the
    // prices mapper comes from GoodsMappersModule_ProvidePricesStateMapperFactory, taken by its
    // concrete type.
    GoodsWidgetDependencies dependencies = dependenciesProvider.get();
    PricesStateMapper pricesStateMapper = pricesStateMapperProvider.get();
    return new StampsTabsCreator(dependencies.getContext(), pricesStateMapper);
  }
}
