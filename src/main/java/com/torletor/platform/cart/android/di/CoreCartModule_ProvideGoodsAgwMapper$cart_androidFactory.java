/*
 * Produces a GoodsAgwMapper configured with the toggles repository. That repository is resolved
 * afresh on each get(), and every call returns a new mapper.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.goods.android.GoodsAgwMapper;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideGoodsAgwMapper$cart_androidFactory implements Factory {
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public CoreCartModule_ProvideGoodsAgwMapper$cart_androidFactory(CoreCartModule module,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new GoodsAgwMapper(togglesRepositoryProvider.get());
  }
}
