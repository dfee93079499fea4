/*
 * Supplies a new PaymentMethodResultDataSourceImpl on each get(); it needs no dependencies, so
 * nothing is stored.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.android.PaymentMethodResultDataSourceImpl;

import dagger.internal.Factory;

public final class CoreCartModule_ProvidePaymentMethodResultDataSource$cart_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new PaymentMethodResultDataSourceImpl();
  }
}
