/*
 * Supplies a PaymentBindingErrorMessageProvider by wrapping the Context taken from contextProvider
 * on each get().
 */
package com.torletor.platform.cart.android.di;

import android.content.Context;

import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvidePaymentBindingErrorMessageProvider$cart_androidFactory implements Factory {
  public final Provider<Context> contextProvider;

  public CoreCartModule_ProvidePaymentBindingErrorMessageProvider$cart_androidFactory(
      CoreCartModule module, Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The Context is fetched anew on every call, so each provider instance gets whatever
    // contextProvider returns at that moment.
    return new PaymentBindingErrorMessageProvider(contextProvider.get());
  }
}
