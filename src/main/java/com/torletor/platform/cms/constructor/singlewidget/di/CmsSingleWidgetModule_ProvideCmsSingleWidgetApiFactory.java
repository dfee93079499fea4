/*
 * Builds the default single-widget API from three parts of the dependency bundle, namely the
 * widgets store, the coordinator and the data plugin map, plus a content generation tracker.
 */
package com.torletor.platform.cms.constructor.singlewidget.di;

import com.torletor.platform.cms.constructor.singlewidget.CmsSingleWidgetContentGenerationTracker;
import com.torletor.platform.cms.constructor.singlewidget.DefaultCmsSingleWidgetApi;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsSingleWidgetModule_ProvideCmsSingleWidgetApiFactory implements Factory {

    /**
     * Typed as a Provider but built from an InstanceFactory, so it always returns the one
     * dependency object it wraps.
     */
    public final Provider<CmsSingleWidgetDependencies> dependenciesProvider;
    public final Provider<CmsSingleWidgetContentGenerationTracker> trackerProvider;

    public CmsSingleWidgetModule_ProvideCmsSingleWidgetApiFactory(
        InstanceFactory dependenciesProvider,
        Provider trackerProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        CmsSingleWidgetDependencies dependencies = dependenciesProvider.get();
        // Whether the tracker is shared depends on the provider passed in; the component wraps it
        // in DoubleCheck, so the API gets the component's single tracker.
        CmsSingleWidgetContentGenerationTracker tracker = trackerProvider.get();
        return new DefaultCmsSingleWidgetApi(
            dependencies.getCmsConstructorWidgetsStore(),
            dependencies.getCmsConstructorCoordinator(),
            dependencies.getCmsConstructorWidgetDataPlugins(),
            tracker
        );
    }

}
