/*
 * Supplies the children API by loading the shared children container with the dependencies and
 * then returning what the container provides.
 */
package com.torletor.platform.children.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.children.ChildrenApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChildrenModule_ProvideChildrenApiFactory implements Factory {

    public final Provider<ChildrenDependencies> dependenciesProvider;

    public ChildrenModule_ProvideChildrenApiFactory(Provider<ChildrenDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        ChildrenDependencies dependencies = this.dependenciesProvider.get();
        dependencies.getClass();
        DoubleCheckContainer container = ChildrenContainer.INSTANCE;
        // Init comes before provide on every get, so the container holds these dependencies before
        // it is asked for the API.
        container.init(dependencies);
        return (ChildrenApi) container.provide();
    }

}
