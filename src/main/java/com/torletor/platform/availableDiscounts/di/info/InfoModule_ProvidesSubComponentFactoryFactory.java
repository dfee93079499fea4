/*
 * Provider for the info sub-component factory. It delegates to the component's $1 provider, and
 * its output is memoized by DoubleCheck in the component constructor.
 */
package com.torletor.platform.availableDiscounts.di.info;

import com.torletor.platform.availableDiscounts.di.DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$1;

import dagger.internal.Factory;

public final class InfoModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$1 factoryProvider;

    /**
     * The module argument is not stored; only the delegate provider is kept.
     */
    public InfoModule_ProvidesSubComponentFactoryFactory(InfoModule infoModule, DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$1 provider) {
        this.factoryProvider = provider;
    }

    @Override
    public final Object get() {
        // The cast always holds because the $1 provider creates an InfoSubComponentFactory, which
        // implements this Factory interface.
        return (InfoModule.InfoSubComponent.Factory) this.factoryProvider.get();
    }
}
