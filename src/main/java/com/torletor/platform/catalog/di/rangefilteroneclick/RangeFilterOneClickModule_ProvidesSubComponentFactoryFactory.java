/*
 * Returns whatever the wrapped factory provider yields on each get() call, with no caching, checks
 * or wrapping of its own.
 */
package com.torletor.platform.catalog.di.rangefilteroneclick;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RangeFilterOneClickModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final Provider factoryProvider;

    public RangeFilterOneClickModule_ProvidesSubComponentFactoryFactory(RangeFilterOneClickModule module, Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return this.factoryProvider.get();
    }
}
