/*
 * Builds a GoodsToVerticalProductPreviewMapper from the context, the toggles repository and two
 * sub-mappers. It gets the sub-mappers by calling the concrete battery-state and prices-state
 * factories in this package. Because those factories construct new objects on every get(), each
 * preview mapper receives its own sub-mapper instances.
 */
package com.torletor.platform.goods.android.di;

import android.content.Context;

import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory implements Factory<GoodsToVerticalProductPreviewMapper> {
  public final Provider<Context> contextProvider;

  /**
   * Typed as the concrete factory rather than a Provider, so this class is bound to that factory
   * and, through it, to its context, toggles and brand config providers.
   */
  public final GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory goodsCountToBatteryStateMapperProvider;

  public final GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory(
      GoodsMappersModule module, Provider<Context> contextProvider,
      GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory goodsCountToBatteryStateMapperProvider,
      GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.goodsCountToBatteryStateMapperProvider = goodsCountToBatteryStateMapperProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public GoodsToVerticalProductPreviewMapper get() {
    Context context = contextProvider.get();
    // Building one preview mapper reads the context three times in all: once above, once in the
    // battery-state factory and once in the prices-state factory.
    GoodsCountToBatteryStateMapper goodsCountToBatteryStateMapper = goodsCountToBatteryStateMapperProvider.get();
    PricesStateMapper pricesStateMapper = pricesStateMapperProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    return new GoodsToVerticalProductPreviewMapper(context, goodsCountToBatteryStateMapper, pricesStateMapper, togglesRepository);
  }
}
