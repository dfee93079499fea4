/*
 * Dagger factory that builds a new GoodsActionErrorFormatter on every get() call. It passes in the
 * Android context taken from the GoodsActionDependencies held by the wrapped instance factory.
 */
package com.torletor.platform.goods_action.error;

import com.torletor.platform.goods_action.GoodsActionDependencies;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionErrorFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class GoodsActionErrorFormatterModule_ProvideGoodsActionErrorTextFormatterFactory implements Factory {
  public final InstanceFactory mainDependenciesProvider;

  public GoodsActionErrorFormatterModule_ProvideGoodsActionErrorTextFormatterFactory(
      InstanceFactory mainDependenciesProvider) {
    this.mainDependenciesProvider = mainDependenciesProvider;
  }

  @Override
  public final Object get() {
    // The provider is stored as a raw InstanceFactory, so this cast alone fixes the type; a
    // provider holding anything else fails here with ClassCastException.
    GoodsActionDependencies mainDependencies = (GoodsActionDependencies) mainDependenciesProvider.get();
    return new GoodsActionErrorFormatter(mainDependencies.getContext());
  }
}
