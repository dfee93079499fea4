/*
 * Builds a DefaultCmsSingleWidgetReloadMiddlewareFactory from the single-widget API, the lifecycle
 * controller and three reload-related parts of the dependency bundle: automatic policies,
 * widget-specific policies and the custom policy plugin resolver. The class implements
 * Factory<Object>, so callers receive the result as a plain Object and must cast it. All three
 * providers are resolved on each get(), so the API and controller instances are whatever their
 * providers return, and they are shared only if those providers cache.
 */
package com.torletor.platform.cms.constructor.singlewidget.di;

import com.torletor.platform.cms.constructor.singlewidget.DefaultCmsSingleWidgetReloadMiddlewareFactory;
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetApi;
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetLifecycleController;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsSingleWidgetModule_ProvideReloadMiddlewareFactoryFactory implements Factory<Object> {

    public final Provider<CmsSingleWidgetDependencies> dependenciesProvider;
    public final Provider<CmsSingleWidgetApi> cmsSingleWidgetApiProvider;
    public final Provider<CmsSingleWidgetLifecycleController> lifecycleControllerProvider;

    /**
     * Dependencies arrive as an InstanceFactory, which hands back the same bundle object on each
     * get.
     */
    public CmsSingleWidgetModule_ProvideReloadMiddlewareFactoryFactory(
        InstanceFactory dependenciesProvider,
        Provider cmsSingleWidgetApiProvider,
        Provider lifecycleControllerProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
        this.cmsSingleWidgetApiProvider = cmsSingleWidgetApiProvider;
        this.lifecycleControllerProvider = lifecycleControllerProvider;
    }

    @Override
    public final Object get() {
        CmsSingleWidgetDependencies dependencies = dependenciesProvider.get();
        CmsSingleWidgetApi cmsSingleWidgetApi = cmsSingleWidgetApiProvider.get();
        CmsSingleWidgetLifecycleController lifecycleController = lifecycleControllerProvider.get();
        return new DefaultCmsSingleWidgetReloadMiddlewareFactory(
            cmsSingleWidgetApi,
            lifecycleController,
            dependencies.getAutoReloadPolicies(),
            dependencies.getWidgetSpecificReloadPolicies(),
            dependencies.getCustomReloadPolicyPluginResolver()
        );
    }

}
