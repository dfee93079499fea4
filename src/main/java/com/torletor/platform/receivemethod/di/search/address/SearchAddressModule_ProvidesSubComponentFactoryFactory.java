/*
 * Hands out the search-address subcomponent factory by asking the component's anonymous provider
 * class for it and casting the result to SearchAddressSubComponent.Factory.
 */
package com.torletor.platform.receivemethod.di.search.address;

import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$1;

import dagger.internal.Factory;

public final class SearchAddressModule_ProvidesSubComponentFactoryFactory implements Factory {

    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$1 factoryProvider;

    public SearchAddressModule_ProvidesSubComponentFactoryFactory(
            SearchAddressModule searchAddressModule,
            DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$1 factoryProvider
    ) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast is checked only at run time; a provider value of another type throws
        // ClassCastException here.
        return (SearchAddressModule.SearchAddressSubComponent.Factory) factoryProvider.get();
    }

}
