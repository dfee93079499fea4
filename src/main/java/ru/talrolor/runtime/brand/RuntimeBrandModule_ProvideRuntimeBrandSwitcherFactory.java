/*
 * Publishes RuntimeBrandSwitcherImpl under the switcher binding by returning what the
 * implementation provider yields.
 */
package ru.talrolor.runtime.brand;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RuntimeBrandModule_ProvideRuntimeBrandSwitcherFactory implements Factory {
  public final Provider<RuntimeBrandSwitcherImpl> switcherProvider;

  public RuntimeBrandModule_ProvideRuntimeBrandSwitcherFactory(
      Provider<RuntimeBrandSwitcherImpl> switcherProvider) {
    this.switcherProvider = switcherProvider;
  }

  @Override
  public final Object get() {
    // Nothing is constructed here, so the switcher's lifetime is whatever switcherProvider gives.
    return switcherProvider.get();
  }

  /**
   * This forwards to the constructor with the same provider.
   */
  public static RuntimeBrandModule_ProvideRuntimeBrandSwitcherFactory create(Provider<RuntimeBrandSwitcherImpl> switcherProvider) {
    return new RuntimeBrandModule_ProvideRuntimeBrandSwitcherFactory(switcherProvider);
  }
}
