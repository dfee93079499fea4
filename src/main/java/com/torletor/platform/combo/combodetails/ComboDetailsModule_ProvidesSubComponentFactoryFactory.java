/*
 * Hands out the combo details subcomponent factory exactly as its provider gives it, with no
 * wrapping or caching of its own.
 */
package com.torletor.platform.combo.combodetails;

import com.torletor.platform.combo.DaggerComboComponent$ComboDetailsSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComboDetailsModule_ProvidesSubComponentFactoryFactory
  implements Factory {
  public final Provider<DaggerComboComponent$ComboDetailsSubComponentFactory> factoryProvider;

  public ComboDetailsModule_ProvidesSubComponentFactoryFactory(
    Provider<DaggerComboComponent$ComboDetailsSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Returns what the provider yields on this call, so how long the factory lives is decided by
    // that provider.
    return factoryProvider.get();
  }
}
