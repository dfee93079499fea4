/*
 * Builds the host view model from the host dependencies and the interactor provider, with a fresh
 * eager widgets loader each time. In the sub-component, this factory is wrapped in DoubleCheck and
 * given the same cached interactor provider the sub-component stores.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.torletor.platform.cms.constructor.host.CmsConstructorHostInteractor;
import com.torletor.platform.cms.constructor.host.CmsHostViewModel;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostDependencies;
import com.torletor.platform.cms.constructor.host.eager.CmsEagerWidgetsLoader;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsHostWidgetModule_CmsHostInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<CmsHostDependencies> dependenciesProvider;
    public final Provider<CmsConstructorHostInteractor> interactorProvider;

    /**
     * The first argument is the InstanceFactory holding CmsHostDependencies; the second must yield
     * a CmsConstructorHostInteractor.
     */
    public CmsHostWidgetModule_CmsHostInteractorModule_ProvideViewModelFactory(InstanceFactory provider, Provider provider2) {
        this.dependenciesProvider = provider;
        this.interactorProvider = provider2;
    }

    @Override
    public Object get() {
        CmsHostDependencies dependencies = this.dependenciesProvider.get();
        CmsConstructorHostInteractor interactor = this.interactorProvider.get();
        // The coordinator is read from the dependencies twice, once for the view model and once
        // for the loader; each gets whatever getCmsConstructorCoordinator returns at that call.
        return new CmsHostViewModel(interactor, dependencies.getCmsConstructorCoordinator(), new CmsEagerWidgetsLoader(dependencies.getCmsConstructorCoordinator(), dependencies.getCmsConstructorWidgetsStore(), dependencies.getEnsureRouteFactories(), dependencies.getWidgetPreloadHooks(), dependencies.getDispatchers(), dependencies.getLogger()));
    }
}
