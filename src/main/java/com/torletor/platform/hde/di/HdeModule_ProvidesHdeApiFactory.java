/*
 * Produces HdeApi through the shared HdeContainer singleton: each get call first passes the
 * current dependencies to init and then asks the container for its value.
 */
package com.torletor.platform.hde.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.hde.HdeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HdeModule_ProvidesHdeApiFactory implements Factory {
    public final Provider<HdeDependencies> dependenciesProvider;

    public HdeModule_ProvidesHdeApiFactory(HdeModule module, Provider<HdeDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        HdeDependencies hdeDependencies = this.dependenciesProvider.get();
        hdeDependencies.getClass();
        // The container is a single shared object, so every call of this factory works on the same
        // state; init must run before provide, in this order.
        DoubleCheckContainer container = HdeContainer.INSTANCE;
        container.init(hdeDependencies);
        // provide returns an untyped value here, so the cast to HdeApi throws ClassCastException
        // for any other type.
        return (HdeApi) container.provide();
    }
}
