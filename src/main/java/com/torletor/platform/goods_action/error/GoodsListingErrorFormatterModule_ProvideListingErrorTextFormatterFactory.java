/*
 * Dagger factory that builds a new ListingErrorTextFormatter on each get(), using the context of
 * the GoodsActionDependencies from the wrapped provider. It mirrors the goods-action error
 * formatter factory but yields the listing formatter type.
 */
package com.torletor.platform.goods_action.error;

import com.torletor.platform.goods_action.GoodsActionDependencies;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsListingErrorFormatterModule_ProvideListingErrorTextFormatterFactory implements Factory {
  /**
   * Typed as a Provider of dependencies, so get() needs no cast; the constructor accepts an
   * InstanceFactory for it.
   */
  public final Provider<GoodsActionDependencies> mainDependenciesProvider;

  public GoodsListingErrorFormatterModule_ProvideListingErrorTextFormatterFactory(
      InstanceFactory mainDependenciesProvider) {
    this.mainDependenciesProvider = mainDependenciesProvider;
  }

  @Override
  public final Object get() {
    GoodsActionDependencies mainDependencies = mainDependenciesProvider.get();
    return new ListingErrorTextFormatter(mainDependencies.getContext());
  }
}
