/*
 * Supplies a new AvailableDiscountsRepositoryImpl, built with no dependencies, on every get call.
 */
package ru.talrolor.ui.main.di;

import dagger.internal.Factory;

import ru.talrolor.ui.main.integration.AvailableDiscountsRepositoryImpl;

public final class AvailableDiscountsModule_ProvideAvailableDiscountsRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new AvailableDiscountsRepositoryImpl();
  }
}
