/*
 * Produces the tab API by resolving TabDependencies, passing them to TabContainer.INSTANCE through
 * init, and returning the container's provide result cast to TabApi.
 */
package com.torletor.platform.tab.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.tab.TabApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TabModule_ProvidesTabApiFactory implements Factory {
    public final Provider<TabDependencies> dependenciesProvider;

    public TabModule_ProvidesTabApiFactory(TabModule tabModule, Provider<TabDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        TabDependencies tabDependencies = dependenciesProvider.get();
        DoubleCheckContainer doubleCheckContainer = TabContainer.INSTANCE;
        // init comes before provide on each call, so the container receives the dependencies
        // before it is asked for the API.
        doubleCheckContainer.init(tabDependencies);
        return (TabApi) doubleCheckContainer.provide();
    }

}
