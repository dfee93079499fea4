/*
 * Supplies a new InAppConfigDataSourceImpl, which takes no dependencies, on every get call.
 */
package ru.talrolor.ui.main.di;

import dagger.internal.Factory;

import ru.talrolor.ui.main.integration.InAppConfigDataSourceImpl;

public final class InAppConfigDataSourceModule_ProvideInAppConfigDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new InAppConfigDataSourceImpl();
  }
}
