/*
 * Dagger factory that supplies the action preview API: each get fetches the dependencies from
 * their provider, initialises the ActionPreviewContainer.INSTANCE object with them and returns
 * what the container provides.
 */
package com.torletor.platform.actionpreview.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.actionpreview.ActionPreviewApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionPreviewModule_ProvidesActionPreviewApiFactory implements Factory {

    public final Provider<ActionPreviewDependencies> dependenciesProvider;

    public ActionPreviewModule_ProvidesActionPreviewApiFactory(ActionPreviewModule module, Provider<ActionPreviewDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        Object api;
        ActionPreviewDependencies dependencies = this.dependenciesProvider.get();
        DoubleCheckContainer container = ActionPreviewContainer.INSTANCE;
        // init has to run before provide so the container has dependencies to build from; both run
        // on every get call.
        container.init(dependencies);
        api = container.provide();
        return (ActionPreviewApi) api;
    }
}
