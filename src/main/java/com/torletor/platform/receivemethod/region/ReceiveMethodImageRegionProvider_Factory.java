/*
 * Builds a ReceiveMethodImageRegionProvider from three injected parts: app dispatchers, the
 * selected-address data source and the addresses service. Each get() reads all three providers and
 * constructs a new instance.
 */
package com.torletor.platform.receivemethod.region;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;

public final class ReceiveMethodImageRegionProvider_Factory implements Factory<ReceiveMethodImageRegionProvider> {
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;
    public final Provider<AddressesService> addressesServiceProvider;

    /**
     * The selected-address source arrives as the concrete KmpAddressModule factory but is stored
     * under the general Provider type.
     */
    public ReceiveMethodImageRegionProvider_Factory(
            Provider dispatchersProvider,
            KmpAddressModule_ProvideSelectedAddressDataSourceFactory selectedAddressDataSourceProvider,
            Provider addressesServiceProvider
    ) {
        this.dispatchersProvider = dispatchersProvider;
        this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
        this.addressesServiceProvider = addressesServiceProvider;
    }

    @Override
    public final ReceiveMethodImageRegionProvider get() {
        // Arguments follow the constructor's order, which is dispatchers, then the
        // selected-address source, then the addresses service.
        return new ReceiveMethodImageRegionProvider(
                dispatchersProvider.get(),
                selectedAddressDataSourceProvider.get(),
                addressesServiceProvider.get()
        );
    }
}
