/*
 * Hands out exactly what factoryProvider supplies, resolving it again on each get() call, so
 * instances are shared only if the wrapped provider shares them.
 */
package com.torletor.platform.catalog.di.filterparameters;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterParametersModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public FilterParametersModule_ProvidesSubComponentFactoryFactory(FilterParametersModule module,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}
