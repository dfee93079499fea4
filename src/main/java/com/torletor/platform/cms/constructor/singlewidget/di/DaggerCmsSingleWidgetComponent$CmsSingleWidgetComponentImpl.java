/*
 * Wires the single-widget object graph for one CmsSingleWidgetDependencies bundle. The constructor
 * wraps the bundle in an InstanceFactory and then builds each provider, wrapping every one in
 * DoubleCheck so its factory runs at most once and later gets return the cached instance. Creation
 * is lazy: no tracker, API, controller or middleware factory exists until something asks for it.
 */
package com.torletor.platform.cms.constructor.singlewidget.di;

import com.torletor.platform.cms.constructor.singlewidget.CmsSingleWidgetContentGenerationTracker;
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetAndroidApi;
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetApi;
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetLifecycleController;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsSingleWidgetComponent$CmsSingleWidgetComponentImpl implements CmsSingleWidgetAndroidApi {
    public final InstanceFactory cmsSingleWidgetDependenciesProvider;

    public final CmsSingleWidgetDependencies cmsSingleWidgetDependencies;

    public final Provider<CmsSingleWidgetContentGenerationTracker> provideContentGenerationTrackerProvider;

    public final Provider<CmsSingleWidgetApi> provideCmsSingleWidgetApiProvider;

    public final Provider<CmsSingleWidgetLifecycleController> provideLifecycleControllerProvider;

    public final Provider<Object> provideReloadMiddlewareFactoryProvider;

    public DaggerCmsSingleWidgetComponent$CmsSingleWidgetComponentImpl(CmsSingleWidgetDependencies cmsSingleWidgetDependenciesParam) {

        this.cmsSingleWidgetDependencies = cmsSingleWidgetDependenciesParam;
        cmsSingleWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsSingleWidgetDependenciesParam);

        // Providers must be assigned in this order because each later factory receives earlier
        // fields, and a field read before its assignment would still be null.
        this.provideContentGenerationTrackerProvider = DoubleCheck.provider(CmsSingleWidgetModule_ProvideContentGenerationTrackerFactory.InstanceHolder.INSTANCE);

        this.provideCmsSingleWidgetApiProvider = DoubleCheck.provider(new CmsSingleWidgetModule_ProvideCmsSingleWidgetApiFactory(cmsSingleWidgetDependenciesProvider, provideContentGenerationTrackerProvider));

        this.provideLifecycleControllerProvider = DoubleCheck.provider(CmsSingleWidgetModule_ProvideLifecycleControllerFactory.InstanceHolder.INSTANCE);

        // The middleware factory receives the cached API provider, so it shares the same API
        // instance that provideCmsSingleWidgetApiProvider hands out.
        this.provideReloadMiddlewareFactoryProvider = DoubleCheck.provider(new CmsSingleWidgetModule_ProvideReloadMiddlewareFactoryFactory(cmsSingleWidgetDependenciesProvider, provideCmsSingleWidgetApiProvider, provideLifecycleControllerProvider));

    }
}
