/*
 * Provides a DeliveryTypeProvider backed by the addresses service taken from the catalog
 * component.
 */
package com.torletor.platform.catalog.di.retrofit;

import com.torletor.platform.catalog.di.DaggerCatalogComponent;
import com.torletor.platform.netclient.DeliveryTypeProvider;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.services.api.addresses.CachedAddressesExtKt;

import dagger.internal.Factory;

public final class RetrofitModule_ProvideDeliveryTypeProviderFactory implements Factory {
    public final DaggerCatalogComponent.CatalogComponentImpl.GetAddressesServiceProvider addressesServiceProvider;

    public RetrofitModule_ProvideDeliveryTypeProviderFactory(RetrofitModule module, DaggerCatalogComponent.CatalogComponentImpl.GetAddressesServiceProvider addressesServiceProvider) {
        this.addressesServiceProvider = addressesServiceProvider;
    }

    @Override
    public final Object get() {
        AddressesService addressesService = (AddressesService) this.addressesServiceProvider.get();
        // The lambda captures the service and calls currentDeliveryType on each invocation, so the
        // delivery type is read at every call rather than fixed when this provider is created.
        return (DeliveryTypeProvider) () -> CachedAddressesExtKt.currentDeliveryType(addressesService);
    }
}
