/*
 * Supplies a custom-quantity data source with no dependencies, constructing a new
 * CustomQtyDataSourceImpl on every get().
 */
package com.torletor.platform.goods.di.datasource;

import com.torletor.platform.goods.customquantity.CustomQtyDataSourceImpl;

import dagger.internal.Factory;

public final class GoodsDataSourceModule_ProvideCustomQtyDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new CustomQtyDataSourceImpl();
  }
}
