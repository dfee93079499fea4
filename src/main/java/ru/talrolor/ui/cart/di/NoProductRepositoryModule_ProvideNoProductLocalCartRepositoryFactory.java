/*
 * Supplies NoProductLocalCartRepositoryImpl with no dependencies, building a new instance each
 * time get() is called.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.NoProductLocalCartRepositoryImpl;

public final class NoProductRepositoryModule_ProvideNoProductLocalCartRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new NoProductLocalCartRepositoryImpl();
  }
}
