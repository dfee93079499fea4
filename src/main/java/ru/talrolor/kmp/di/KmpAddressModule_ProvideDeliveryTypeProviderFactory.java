/*
 * Dagger factory for the DeliveryTypeProvider binding. Each get() builds a
 * KmpAddressModuleDeliveryTypeProvider around the AppAddresses taken from its provider.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.services.AppAddresses;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAddressModule_ProvideDeliveryTypeProviderFactory implements Factory {
    public final Provider<AppAddresses> addressesProvider;

    public KmpAddressModule_ProvideDeliveryTypeProviderFactory(Provider<AppAddresses> provider) {
        this.addressesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each call creates a new wrapper. The wrapper keeps no state of its own, so wrappers
        // built over one AppAddresses all read the same delivery-mode state.
        return new KmpAddressModuleDeliveryTypeProvider(this.addressesProvider.get());
    }

  public static KmpAddressModule_ProvideDeliveryTypeProviderFactory create(Provider<AppAddresses> provider) {
    return new KmpAddressModule_ProvideDeliveryTypeProviderFactory(provider);
  }
}
