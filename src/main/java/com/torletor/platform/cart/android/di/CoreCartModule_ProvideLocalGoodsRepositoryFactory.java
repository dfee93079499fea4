/*
 * Returns a new InMemoryLocalGoodsRepository on every get(); it takes no dependencies.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.InMemoryLocalGoodsRepository;

import dagger.internal.Factory;

public final class CoreCartModule_ProvideLocalGoodsRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new InMemoryLocalGoodsRepository();
  }
}
