/*
 * Supplies CartModeRepositoryImpl with no dependencies. get() returns a new repository per call,
 * and the static create() likewise returns a new factory per call.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.CartModeRepositoryImpl;

public final class CartModeRepositoryModule_ProvideCartModeRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new CartModeRepositoryImpl();
  }

  public static CartModeRepositoryModule_ProvideCartModeRepositoryFactory create() {
    return new CartModeRepositoryModule_ProvideCartModeRepositoryFactory();
  }
}
