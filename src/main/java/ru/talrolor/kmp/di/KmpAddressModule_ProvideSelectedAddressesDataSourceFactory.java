/*
 * Dagger factory that exposes the multi-address data source held by AppAddresses. Each get()
 * resolves AppAddresses from its provider and returns that instance's data source.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.address.data.SelectedAddressesDataSourceImpl;
import com.torletor.kmp.root.services.AppAddresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAddressModule_ProvideSelectedAddressesDataSourceFactory implements Factory {
    public final Provider<AppAddresses> addressesProvider;

    public KmpAddressModule_ProvideSelectedAddressesDataSourceFactory(Provider<AppAddresses> provider) {
        this.addressesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        SelectedAddressesDataSourceImpl selectedAddressesDataSource = this.addressesProvider.get().getSelectedAddressesDataSource();
        // Dagger's check turns a null data source into a NullPointerException before it can be
        // injected.
        Preconditions.checkNotNullFromProvides(selectedAddressesDataSource);
        return selectedAddressesDataSource;
    }
}
