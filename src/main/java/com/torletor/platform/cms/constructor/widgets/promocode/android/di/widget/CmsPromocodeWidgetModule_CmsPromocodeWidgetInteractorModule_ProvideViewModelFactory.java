/*
 * Builds a promocode widget view model on each get call from two providers: the shared widget
 * dependencies and the interactor. The view model receives the interactor, the dispatchers taken
 * from the dependencies, and a new view-state mapper. Nothing is cached here, so any reuse of one
 * view model must come from a caching wrapper around this factory.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.promocode.PromocodeWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsPromocodeWidgetModule_CmsPromocodeWidgetInteractorModule_ProvideViewModelFactory implements Factory<CmsPromocodeWidgetViewModel> {
    public final Provider<CmsPromocodeWidgetDependencies> dependenciesProvider;

    public final Provider<CmsPromocodeWidgetInteractor> interactorProvider;

    /**
     * Dependencies arrive as an InstanceFactory, which returns one fixed object, while the
     * interactor may come from any provider.
     */
    public CmsPromocodeWidgetModule_CmsPromocodeWidgetInteractorModule_ProvideViewModelFactory(
            InstanceFactory<CmsPromocodeWidgetDependencies> dependenciesProvider,
            Provider<CmsPromocodeWidgetInteractor> interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final CmsPromocodeWidgetViewModel get() {
        // Both providers are read on every call, so two view models share an interactor only if
        // the interactor provider caches.
        CmsPromocodeWidgetDependencies dependencies = dependenciesProvider.get();
        CmsPromocodeWidgetInteractor interactor = interactorProvider.get();
        return new CmsPromocodeWidgetViewModel(interactor, dependencies.getDispatchers(),
                new PromocodeWidgetViewStateMapper());
    }
}
