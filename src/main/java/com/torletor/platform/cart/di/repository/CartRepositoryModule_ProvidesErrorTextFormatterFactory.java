/*
 * Creates a CartErrorTextFormatter from the Android Context held by the cart dependencies, once
 * per get() call.
 */
package com.torletor.platform.cart.di.repository;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.di.CartDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import org.koin.dsl.ModuleDSLKt;

public final class CartRepositoryModule_ProvidesErrorTextFormatterFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;

  public CartRepositoryModule_ProvidesErrorTextFormatterFactory(
      ModuleDSLKt module,
      InstanceFactory cartDependenciesProvider) {
    // The raw InstanceFactory is stored as Provider<CartDependencies>, so get() reads it without a
    // cast, unlike the auth status factory, which casts.
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public final Object get() {
    CartDependencies cartDependencies = cartDependenciesProvider.get();
    return new CartErrorTextFormatter(cartDependencies.getContext());
  }
}
