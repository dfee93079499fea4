/*
 * Creates a GoodsCountToBatteryStateMapper on each get() call from the context, the toggles
 * repository and one flag read from the brand config's listing settings.
 */
package com.torletor.platform.goods.android.di;

import android.content.Context;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory implements Factory<GoodsCountToBatteryStateMapper> {
  public final Provider<Context> contextProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory(
      GoodsMappersModule module, Provider<Context> contextProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    this.contextProvider = contextProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public GoodsCountToBatteryStateMapper get() {
    // All three providers are read on every call, so each call yields a new mapper built from
    // their current values.
    Context context = contextProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    // The brand config itself is not passed on; only the value getSupportsSimilarProductsButton()
    // returns at this moment reaches the mapper.
    return new GoodsCountToBatteryStateMapper(context, togglesRepository, brandConfig.listing().getSupportsSimilarProductsButton());
  }
}
