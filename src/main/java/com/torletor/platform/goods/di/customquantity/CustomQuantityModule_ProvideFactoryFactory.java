/*
 * Hands out the custom-quantity component factory by returning the injected provider's value
 * unchanged on each get().
 */
package com.torletor.platform.goods.di.customquantity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CustomQuantityModule_ProvideFactoryFactory implements Factory {
  public final Provider<CustomQuantityModule.Component.Factory> factoryProvider;

  public CustomQuantityModule_ProvideFactoryFactory(CustomQuantityModule module,
      Provider<CustomQuantityModule.Component.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // No wrapping or caching happens here.
    return factoryProvider.get();
  }
}
