/*
 * Builds the Android-facing single-widget API by fetching the dependencies, handing them to the
 * shared CmsSingleWidgetContainer singleton and returning what the container provides.
 */
package com.torletor.platform.cms.constructor.singlewidget.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetAndroidApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetAndroidApiFactory implements Factory {

    public final Provider<CmsSingleWidgetDependencies> dependenciesProvider;

    public CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetAndroidApiFactory(
        Provider<CmsSingleWidgetDependencies> dependenciesProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        // Fetched anew from the provider on each call, so any caching is up to that provider.
        CmsSingleWidgetDependencies dependencies = dependenciesProvider.get();
        DoubleCheckContainer container = CmsSingleWidgetContainer.INSTANCE;
        // init runs before provide on every call, including repeated ones, against the same
        // INSTANCE.
        container.init(dependencies);
        return (CmsSingleWidgetAndroidApi) container.provide();
    }
}
