/*
 * Dagger factory that exposes the receive-method repository of AppAddresses. Each get() resolves
 * AppAddresses from its provider and returns that instance's repository.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.address.data.ReceiveMethodRepositoryImpl;
import com.torletor.kmp.root.services.AppAddresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAddressModule_ProvideReceiveMethodRepositoryFactory implements Factory {
    public final Provider<AppAddresses> addressesProvider;

    public KmpAddressModule_ProvideReceiveMethodRepositoryFactory(Provider<AppAddresses> provider) {
        this.addressesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        ReceiveMethodRepositoryImpl receiveMethodRepository = this.addressesProvider.get().getReceiveMethodRepository();
        // Dagger's check throws a NullPointerException on a null repository, so the binding never
        // yields null.
        Preconditions.checkNotNullFromProvides(receiveMethodRepository);
        return receiveMethodRepository;
    }
}
