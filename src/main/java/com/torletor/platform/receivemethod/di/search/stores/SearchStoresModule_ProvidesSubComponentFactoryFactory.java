/*
 * Supplies the search-stores subcomponent factory by delegating to a provider object taken from
 * the parent component and casting its result to the factory type.
 */
package com.torletor.platform.receivemethod.di.search.stores;

import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$2;

import dagger.internal.Factory;

public final class SearchStoresModule_ProvidesSubComponentFactoryFactory implements Factory<SearchStoresModule.SearchStoresSubComponent.Factory> {
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$2 factoryProvider;

    public SearchStoresModule_ProvidesSubComponentFactoryFactory(SearchStoresModule module, DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$2 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final SearchStoresModule.SearchStoresSubComponent.Factory get() {
        // Whether each call returns the same factory depends on factoryProvider; if it yields
        // another type, the cast throws ClassCastException.
        return (SearchStoresModule.SearchStoresSubComponent.Factory) factoryProvider.get();
    }
}
