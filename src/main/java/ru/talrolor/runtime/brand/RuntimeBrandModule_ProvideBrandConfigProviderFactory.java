/*
 * Supplies RetailBrandConfigProvider instances by wrapping the retail brand provider resolved at
 * request time. Instances come from either the constructor or the static create() method, with
 * identical results.
 */
package ru.talrolor.runtime.brand;

import com.torletor.platform.application.type.runtime.RetailBrandConfigProvider;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RuntimeBrandModule_ProvideBrandConfigProviderFactory implements Factory {
  public final Provider<RetailBrandProvider> retailBrandProvider;

  public RuntimeBrandModule_ProvideBrandConfigProviderFactory(
      Provider<RetailBrandProvider> retailBrandProvider) {
    this.retailBrandProvider = retailBrandProvider;
  }

  @Override
  public final Object get() {
    // The brand provider is resolved inside get(), so each call builds a new config provider
    // around whatever instance that provider yields at that moment.
    return new RetailBrandConfigProvider(retailBrandProvider.get());
  }

  /**
   * This is only a named entry point that forwards to the constructor, storing the same provider.
   */
  public static RuntimeBrandModule_ProvideBrandConfigProviderFactory create(Provider<RetailBrandProvider> retailBrandProvider) {
    return new RuntimeBrandModule_ProvideBrandConfigProviderFactory(retailBrandProvider);
  }
}
