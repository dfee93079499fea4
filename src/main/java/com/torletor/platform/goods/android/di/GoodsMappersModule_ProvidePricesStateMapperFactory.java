/*
 * Creates a new PricesStateMapper from the context on every get() call, keeping only the context
 * provider.
 */
package com.torletor.platform.goods.android.di;

import android.content.Context;

import com.torletor.platform.goods.android.mapper.PricesStateMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsMappersModule_ProvidePricesStateMapperFactory implements Factory<PricesStateMapper> {
  public final Provider<Context> contextProvider;

  public GoodsMappersModule_ProvidePricesStateMapperFactory(GoodsMappersModule module,
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PricesStateMapper get() {
    // The context is fetched at call time, not in the constructor, so the provider need not be
    // ready until get() runs.
    return new PricesStateMapper(contextProvider.get());
  }
}
