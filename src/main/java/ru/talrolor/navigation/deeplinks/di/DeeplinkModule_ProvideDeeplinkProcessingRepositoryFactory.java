/*
 * Exposes DeeplinkProcessingRepositoryImpl under the module's binding by forwarding get() to the
 * implementation's provider.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepositoryImpl;

public final class DeeplinkModule_ProvideDeeplinkProcessingRepositoryFactory implements Factory {
  public final Provider<DeeplinkProcessingRepositoryImpl> implProvider;

  public DeeplinkModule_ProvideDeeplinkProcessingRepositoryFactory(DeeplinkModule module,
      Provider<DeeplinkProcessingRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    // No new object is made here, so whether calls share one instance depends entirely on
    // implProvider.
    return implProvider.get();
  }
}
