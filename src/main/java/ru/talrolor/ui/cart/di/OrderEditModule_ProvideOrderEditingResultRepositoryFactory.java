/*
 * Supplies a new OrderEditingResultRepositoryImpl on every get() call; it takes no dependencies
 * and this factory keeps no instance.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.OrderEditingResultRepositoryImpl;

public final class OrderEditModule_ProvideOrderEditingResultRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new OrderEditingResultRepositoryImpl();
  }
}
