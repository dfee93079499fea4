/*
 * Supplies a CheckoutIntervalChangedSignalRepository that needs no dependencies, and each get()
 * call constructs a separate new instance.
 */
package ru.talrolor.ui.orderdetails.di;

import com.torletor.platform.cart.repository.CheckoutIntervalChangedSignalRepository;

import dagger.internal.Factory;

public final class OrderDetailsRepositoryModule_ProvideCheckoutIntervalChangedSignalRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new CheckoutIntervalChangedSignalRepository();
  }
}
