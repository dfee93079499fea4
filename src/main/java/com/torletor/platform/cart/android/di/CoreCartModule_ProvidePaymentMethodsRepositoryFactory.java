/*
 * Supplies a PaymentMethodsRepositoryImpl backed by the payment-types data source, reading that
 * source from its provider on every get().
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.android.PaymentMethodsRepositoryImpl;
import com.torletor.platform.cart.android.PaymentTypesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvidePaymentMethodsRepositoryFactory implements Factory {
  public final Provider<PaymentTypesDataSource> paymentTypesDataSourceProvider;

  public CoreCartModule_ProvidePaymentMethodsRepositoryFactory(CoreCartModule module,
      Provider<PaymentTypesDataSource> paymentTypesDataSourceProvider) {
    this.paymentTypesDataSourceProvider = paymentTypesDataSourceProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new repository, even when the data source provider returns the same
    // instance.
    return new PaymentMethodsRepositoryImpl(paymentTypesDataSourceProvider.get());
  }
}
