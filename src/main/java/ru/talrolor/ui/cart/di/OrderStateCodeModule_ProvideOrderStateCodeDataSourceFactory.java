/*
 * Returns a new OrderStateCodeDataSourceImpl on each get() call, built without dependencies and
 * not kept by the factory.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.cart.android.OrderStateCodeDataSourceImpl;

import dagger.internal.Factory;

public final class OrderStateCodeModule_ProvideOrderStateCodeDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new OrderStateCodeDataSourceImpl();
  }
}
