/*
 * Dagger factory that exposes the pickup-methods repository of AppAddresses. Each get() resolves
 * AppAddresses from its provider and returns that instance's repository.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.address.data.PickupMethodsRepositoryImpl;
import com.torletor.kmp.root.services.AppAddresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAddressModule_ProvidePickupMethodsRepositoryFactory implements Factory {
    public final Provider<AppAddresses> addressesProvider;

    public KmpAddressModule_ProvidePickupMethodsRepositoryFactory(Provider<AppAddresses> provider) {
        this.addressesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        PickupMethodsRepositoryImpl pickupMethodsRepository = this.addressesProvider.get().getPickupMethodsRepository();
        // If AppAddresses returns null, Dagger's check throws a NullPointerException and nothing
        // is returned.
        Preconditions.checkNotNullFromProvides(pickupMethodsRepository);
        return pickupMethodsRepository;
    }
}
