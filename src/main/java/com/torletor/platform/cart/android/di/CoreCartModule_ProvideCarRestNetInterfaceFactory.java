/*
 * Turns the graph's Retrofit into a CartRestNetInterface client: get() fetches Retrofit from its
 * provider on each call and has Retrofit.create build a proxy that implements the interface.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.android.CartRestNetInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CoreCartModule_ProvideCarRestNetInterfaceFactory implements Factory {
  public final Provider<Retrofit> retrofitProvider;

  public CoreCartModule_ProvideCarRestNetInterfaceFactory(CoreCartModule module,
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    Retrofit retrofit = retrofitProvider.get();
    return retrofit.create(CartRestNetInterface.class);
  }
}
