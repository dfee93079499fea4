/*
 * Supplies BaseCheckoutStateRepository with no inputs, and each get() call returns a separate new
 * instance.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.BaseCheckoutStateRepository;

import dagger.internal.Factory;

public final class CoreCartModule_ProvideBaseCheckoutStateRepository$cart_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new BaseCheckoutStateRepository();
  }
}
