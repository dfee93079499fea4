/*
 * Supplies CartCleanedRepository to the graph, building a new instance with no inputs on each
 * get() call.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.CartCleanedRepository;

import dagger.internal.Factory;

public final class CoreCartModule_ProvideCartCleanedRepository$cart_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new CartCleanedRepository();
  }
}
