/*
 * Provides the error screen API from the shared ErrorScreenContainer singleton: each get resolves
 * the dependencies, hands them to the container and returns what the container provides, cast to
 * ErrorScreenApi.
 */
package com.lansatec.core.error.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreErrorModule_ProvidesErrorScreenApiFactory implements Factory {
    public final Provider<ErrorScreenDependencies> dependenciesProvider;

    public CoreErrorModule_ProvidesErrorScreenApiFactory(CoreErrorModule instance, Provider<ErrorScreenDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        ErrorScreenDependencies dependencies = dependenciesProvider.get();
        DoubleCheckContainer container = ErrorScreenContainer.INSTANCE;
        // Init runs on every get, not only the first, each time with freshly resolved
        // dependencies.
        container.init(dependencies);
        return (ErrorScreenApi) container.provide();
    }
}
