/*
 * Dagger factory that exposes the selected-address data source held by AppAddresses. Each get()
 * resolves AppAddresses from its provider and returns that instance's data source, so the factory
 * itself holds no data.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.address.data.SelectedAddressDataSourceImpl;
import com.torletor.kmp.root.services.AppAddresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAddressModule_ProvideSelectedAddressDataSourceFactory implements Factory {
    public final Provider<AppAddresses> addressesProvider;

    public KmpAddressModule_ProvideSelectedAddressDataSourceFactory(Provider<AppAddresses> provider) {
        this.addressesProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        SelectedAddressDataSourceImpl selectedAddressDataSource = this.addressesProvider.get().getSelectedAddressDataSource();
        // A null data source stops here with a NullPointerException from Dagger's check.
        Preconditions.checkNotNullFromProvides(selectedAddressDataSource);
        return selectedAddressDataSource;
    }

  /**
   * Static creator that stores the given provider unresolved; AppAddresses is fetched only when
   * get() runs.
   */
  public static KmpAddressModule_ProvideSelectedAddressDataSourceFactory create(Provider<AppAddresses> provider) {
    return new KmpAddressModule_ProvideSelectedAddressDataSourceFactory(provider);
  }
}
