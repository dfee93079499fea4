/*
 * Hands out the startup state provider implementation under its provided type, returning it
 * without wrapping.
 */
package ru.talrolor.runtime.brand;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RuntimeBrandModule_ProvideRuntimeBrandStartupStateProviderFactory implements Factory {
  public final Provider<RuntimeBrandStartupStateProviderImpl> implProvider;

  public RuntimeBrandModule_ProvideRuntimeBrandStartupStateProviderFactory(
      Provider<RuntimeBrandStartupStateProviderImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    // This call is a pure pass-through, so any sharing or caching comes from implProvider.
    return implProvider.get();
  }
}
