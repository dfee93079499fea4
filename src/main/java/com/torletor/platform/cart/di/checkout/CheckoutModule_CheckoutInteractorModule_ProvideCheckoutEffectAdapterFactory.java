/*
 * Supplies the checkout response-to-effect adapter, building a fresh instance with no dependencies
 * on every get() call.
 */
package com.torletor.platform.cart.di.checkout;

import com.torletor.platform.cart.checkout.mvi.middleware.CheckoutResponseToEffectAdapter;

import dagger.internal.Factory;

public final class CheckoutModule_CheckoutInteractorModule_ProvideCheckoutEffectAdapterFactory implements Factory {
  @Override
  public final Object get() {
    return new CheckoutResponseToEffectAdapter();
  }
}
