/*
 * Supplies NavigateSourceToCartRepositoryImpl with no dependencies. get() builds a new repository
 * per call, and the static create() returns a new factory per call, so neither keeps an instance.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.NavigateSourceToCartRepositoryImpl;

public final class NavigateSourceToCartRepositoryModule_ProvideNavigateSourceToCartRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new NavigateSourceToCartRepositoryImpl();
  }

  public static NavigateSourceToCartRepositoryModule_ProvideNavigateSourceToCartRepositoryFactory create() {
    return new NavigateSourceToCartRepositoryModule_ProvideNavigateSourceToCartRepositoryFactory();
  }
}
