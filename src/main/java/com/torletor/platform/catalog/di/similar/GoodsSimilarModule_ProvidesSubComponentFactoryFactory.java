/*
 * Supplies the similar-goods subcomponent factory by delegating to another provider and casting
 * its result.
 */
package com.torletor.platform.catalog.di.similar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsSimilarModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final Provider factoryProvider;

    public GoodsSimilarModule_ProvidesSubComponentFactoryFactory(GoodsSimilarModule module,
            Provider factory) {
        this.factoryProvider = factory;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the delegate provider yields any other type.
        return (GoodsSimilarModule.GoodsSimilarSubComponent.Factory) this.factoryProvider.get();
    }
}
