/*
 * Supplies a new OrderRepeatRepositoryImpl on every get() call; it needs no dependencies and
 * nothing is cached here.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.OrderRepeatRepositoryImpl;

public final class OrderRepeatRepositoryModule_ProvideOrderRepeatRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new OrderRepeatRepositoryImpl();
  }
}
