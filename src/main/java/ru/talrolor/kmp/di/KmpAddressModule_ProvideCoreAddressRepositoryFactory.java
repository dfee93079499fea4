/*
 * Dagger factory that exposes the core address repository held by AppAddresses. Each get()
 * resolves AppAddresses from its provider and returns that instance's repository.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.address.data.CoreAddressRepositoryImpl;
import com.torletor.kmp.root.services.AppAddresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAddressModule_ProvideCoreAddressRepositoryFactory implements Factory {
    public final Provider<AppAddresses> addressesProvider;

    public KmpAddressModule_ProvideCoreAddressRepositoryFactory(Provider<AppAddresses> provider) {
        this.addressesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        CoreAddressRepositoryImpl coreAddressRepository = this.addressesProvider.get().getCoreAddressRepository();
        // A null repository fails here with a NullPointerException from Dagger's check rather than
        // reaching consumers.
        Preconditions.checkNotNullFromProvides(coreAddressRepository);
        return coreAddressRepository;
    }
}
