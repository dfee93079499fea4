/*
 * Supplies TabDependencies as a new TabModule$providesTabDependencies$1 object on each get call,
 * after first resolving the router provider.
 */
package com.torletor.platform.tab.di;

import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TabModule_ProvidesTabDependenciesFactory implements Factory {
    public final Provider<Router> routerProvider;

    /**
     * routerProvider is a DelegateFactory, and get calls it, so its delegate must be set before
     * get runs.
     */
    public TabModule_ProvidesTabDependenciesFactory(TabModule tabModule, DelegateFactory routerProvider) {
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {
        // The router is resolved but not kept by the dependencies object.
        this.routerProvider.get();
        return new TabModule$providesTabDependencies$1();
    }

}
