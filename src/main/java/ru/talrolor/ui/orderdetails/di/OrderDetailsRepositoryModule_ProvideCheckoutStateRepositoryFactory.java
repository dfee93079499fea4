/*
 * Assembles a CheckoutStateRepository from two other providers. On each get() it resolves the base
 * checkout state repository and the interval-changed signal repository, then passes them to the
 * constructor. The factory keeps no state besides the two providers, so every call yields a new
 * repository.
 */
package ru.talrolor.ui.orderdetails.di;

import com.torletor.platform.cart.BaseCheckoutStateRepository;
import com.torletor.platform.cart.repository.CheckoutIntervalChangedSignalRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.AsyncHttpTransportFactory;

public final class OrderDetailsRepositoryModule_ProvideCheckoutStateRepositoryFactory implements Factory {
  /**
   * Both providers are queried only inside get(), not in the constructor, so this factory can be
   * built before either dependency exists.
   */
  public final Provider<BaseCheckoutStateRepository> baseCheckoutStateRepositoryProvider;

  public final Provider<CheckoutIntervalChangedSignalRepository> checkoutIntervalChangedSignalRepositoryProvider;

  public OrderDetailsRepositoryModule_ProvideCheckoutStateRepositoryFactory(
      AsyncHttpTransportFactory factory,
      Provider<BaseCheckoutStateRepository> baseCheckoutStateRepositoryProvider,
      Provider<CheckoutIntervalChangedSignalRepository> checkoutIntervalChangedSignalRepositoryProvider) {
    this.baseCheckoutStateRepositoryProvider = baseCheckoutStateRepositoryProvider;
    this.checkoutIntervalChangedSignalRepositoryProvider = checkoutIntervalChangedSignalRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The base repository goes first and the signal repository second, matching the constructor's
    // parameter order.
    return new CheckoutStateRepository(baseCheckoutStateRepositoryProvider.get(), checkoutIntervalChangedSignalRepositoryProvider.get());
  }
}
