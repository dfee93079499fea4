/*
 * Wraps the base checkout state repository in a CurrentDeliveryIntervalTypeRepositoryImpl, so the
 * delivery interval type repository depends on that checkout state.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.BaseCheckoutStateRepository;
import com.torletor.platform.cart.android.CurrentDeliveryIntervalTypeRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideCurrentDeliveryIntervalTypeRepository$cart_androidFactory implements Factory {
  public final Provider<BaseCheckoutStateRepository> baseCheckoutStateRepositoryProvider;

  public CoreCartModule_ProvideCurrentDeliveryIntervalTypeRepository$cart_androidFactory(
      CoreCartModule module,
      Provider<BaseCheckoutStateRepository> baseCheckoutStateRepositoryProvider) {
    this.baseCheckoutStateRepositoryProvider = baseCheckoutStateRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The checkout state repository is resolved on each get(), so every returned instance holds
    // whatever object that provider supplies at that moment.
    return new CurrentDeliveryIntervalTypeRepositoryImpl(baseCheckoutStateRepositoryProvider.get());
  }
}
