/*
 * Supplies a CartStateMapper built from four inputs: an Android Context, the
 * goods-count-to-battery-state mapper, the prices-state mapper and the toggles repository. Two of
 * these inputs are held as the concrete factories of the goods mappers module rather than as
 * generic providers, so this factory is wired directly to them. Each get() asks all four sources
 * for their values and passes them to a new CartStateMapper. The goods-details view-model factory
 * takes this factory as its cart-state mapper source.
 */
package com.torletor.platform.goods.di.core;

import android.content.Context;

import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.common.mappers.CartStateMapper;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartMapperModule_ProvideCartStateMapperFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory goodsCountToBatteryStateMapperProvider;

  public final GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Only stores the four sources; no mapper is built until get() is called.
   */
  public CartMapperModule_ProvideCartStateMapperFactory(CartMapperModule module,
      Provider<Context> contextProvider,
      GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory goodsCountToBatteryStateMapperProvider,
      GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.goodsCountToBatteryStateMapperProvider = goodsCountToBatteryStateMapperProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // A new CartStateMapper results from every call, even if the sources hand back the same
    // values.
    Context context = contextProvider.get();
    GoodsCountToBatteryStateMapper goodsCountToBatteryStateMapper =
        goodsCountToBatteryStateMapperProvider.get();
    PricesStateMapper pricesStateMapper = pricesStateMapperProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    return new CartStateMapper(context, goodsCountToBatteryStateMapper, pricesStateMapper, togglesRepository);
  }
}
