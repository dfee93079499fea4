/*
 * Dagger factory that exposes the address service owned by AppAddresses. Each get() resolves
 * AppAddresses from its provider and returns the result of getService() from that instance.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.address.AddressServiceImpl;
import com.torletor.kmp.root.services.AppAddresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAddressModule_ProvideAddressServiceFactory implements Factory {
    public final Provider<AppAddresses> addressesProvider;

    public KmpAddressModule_ProvideAddressServiceFactory(Provider<AppAddresses> provider) {
        this.addressesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AddressServiceImpl service = this.addressesProvider.get().getService();
        // Throws a NullPointerException through Dagger's check if getService() returns null, so
        // consumers never receive a null service.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

  /**
   * Builds the factory around the provider without calling it; resolution waits until get().
   */
  public static KmpAddressModule_ProvideAddressServiceFactory create(Provider<AppAddresses> provider) {
    return new KmpAddressModule_ProvideAddressServiceFactory(provider);
  }
}
