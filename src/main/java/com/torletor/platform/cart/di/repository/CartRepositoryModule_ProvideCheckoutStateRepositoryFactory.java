/*
 * Builds a CheckoutStateRepository from a base checkout state repository and the interval-changed
 * signal repository, fetching each from its provider on every get() call. The base repository
 * comes through the cart component's own accessor provider, and the signal repository comes
 * through a plain Provider.
 */
package com.torletor.platform.cart.di.repository;

import com.torletor.platform.cart.BaseCheckoutStateRepository;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.cart.repository.CheckoutIntervalChangedSignalRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.koin.dsl.ModuleDSLKt;

public final class CartRepositoryModule_ProvideCheckoutStateRepositoryFactory implements Factory {
  public final Provider<BaseCheckoutStateRepository> baseCheckoutStateRepositoryProvider;

  public final Provider<CheckoutIntervalChangedSignalRepository> checkoutIntervalChangedSignalRepositoryProvider;

  public CartRepositoryModule_ProvideCheckoutStateRepositoryFactory(
      ModuleDSLKt module,
      DaggerCartComponent$CartComponentImpl.GetBaseCheckoutStateRepositoryProvider baseCheckoutStateRepositoryProvider,
      Provider checkoutIntervalChangedSignalRepositoryProvider) {
    // The component-specific provider is stored under the general
    // Provider<BaseCheckoutStateRepository> type, so get() relies only on the Provider contract.
    this.baseCheckoutStateRepositoryProvider = baseCheckoutStateRepositoryProvider;
    this.checkoutIntervalChangedSignalRepositoryProvider = checkoutIntervalChangedSignalRepositoryProvider;
  }

  @Override
  public final Object get() {
    BaseCheckoutStateRepository baseCheckoutStateRepository = baseCheckoutStateRepositoryProvider.get();
    // Whether this signal instance is shared with other consumers depends on the provider passed
    // in, because the signal repository's own factory builds a new one per call.
    CheckoutIntervalChangedSignalRepository checkoutIntervalChangedSignalRepository = checkoutIntervalChangedSignalRepositoryProvider.get();
    return new CheckoutStateRepository(baseCheckoutStateRepository, checkoutIntervalChangedSignalRepository);
  }
}
