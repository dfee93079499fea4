/*
 * Exposes the runtime brand context data source as the retail brand provider. No new object is
 * constructed here.
 */
package ru.talrolor.runtime.brand;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RuntimeBrandModule_ProvideRetailBrandProviderFactory implements Factory {
  public final Provider<RuntimeBrandContextDataSource> dataSourceProvider;

  public RuntimeBrandModule_ProvideRetailBrandProviderFactory(
      Provider<RuntimeBrandContextDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Whether callers share one instance depends entirely on how dataSourceProvider scopes its
   * result, because this factory adds no caching of its own.
   */
  @Override
  public final Object get() {
    // The data source itself serves as the retail brand provider
    return dataSourceProvider.get();
  }

  /**
   * This forwards to the constructor, so both paths hold the same provider.
   */
  public static RuntimeBrandModule_ProvideRetailBrandProviderFactory create(Provider<RuntimeBrandContextDataSource> dataSourceProvider) {
    return new RuntimeBrandModule_ProvideRetailBrandProviderFactory(dataSourceProvider);
  }
}
