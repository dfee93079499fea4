/*
 * Returns a new PaymentTypesDataSourceImpl on each get() call; the data source takes no
 * dependencies and the factory holds no state.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.cart.android.PaymentTypesDataSourceImpl;

import dagger.internal.Factory;

public final class PaymentMethodRepositoryDataSourceModule_ProvidePaymentMethodsDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new PaymentTypesDataSourceImpl();
  }
}
