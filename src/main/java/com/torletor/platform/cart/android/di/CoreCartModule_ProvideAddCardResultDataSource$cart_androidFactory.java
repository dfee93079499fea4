/*
 * Supplies AddCardResultDataSource to the graph: get() builds a new instance with no inputs on
 * each call, and create() returns a new factory that holds no state.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.android.AddCardResultDataSource;

import dagger.internal.Factory;

public final class CoreCartModule_ProvideAddCardResultDataSource$cart_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new AddCardResultDataSource();
  }

  public static CoreCartModule_ProvideAddCardResultDataSource$cart_androidFactory create() {
    return new CoreCartModule_ProvideAddCardResultDataSource$cart_androidFactory();
  }
}
