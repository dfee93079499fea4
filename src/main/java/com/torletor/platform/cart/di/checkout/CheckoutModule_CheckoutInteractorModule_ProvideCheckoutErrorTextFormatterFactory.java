/*
 * Builds a CheckoutErrorTextFormatter from a Context obtained through the cart component's context
 * provider; the context is fetched anew on each get() and a new formatter is returned each time.
 */
package com.torletor.platform.cart.di.checkout;

import android.content.Context;

import com.torletor.platform.cart.checkout.mapper.CheckoutErrorTextFormatter;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutModule_CheckoutInteractorModule_ProvideCheckoutErrorTextFormatterFactory implements Factory {
  /**
   * Holds the source of the Android Context; only get() reads it.
   */
  public final Provider<Context> contextProvider;

  public CheckoutModule_CheckoutInteractorModule_ProvideCheckoutErrorTextFormatterFactory(
      CheckoutModule.CheckoutInteractorModule module,
      DaggerCartComponent$CartComponentImpl.GetContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new CheckoutErrorTextFormatter(contextProvider.get());
  }
}
