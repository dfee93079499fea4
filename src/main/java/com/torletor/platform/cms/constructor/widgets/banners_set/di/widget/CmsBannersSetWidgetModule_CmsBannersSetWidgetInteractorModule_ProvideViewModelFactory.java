/*
 * Builds the banners-set widget view model from two providers. The dependencies supply the
 * coroutine dispatchers, the interactor provider supplies the interactor, and a fresh view-state
 * mapper is made on each call.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di.widget;

import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannerSetWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsBannersSetWidgetModule_CmsBannersSetWidgetInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<CmsBannersSetWidgetDependencies> dependenciesProvider;
    public final Provider<CmsBannersSetWidgetInteractor> interactorProvider;

    /**
     * The dependencies provider arrives as an InstanceFactory. It hands back the one dependencies
     * object it was created with rather than building a new one.
     */
    public CmsBannersSetWidgetModule_CmsBannersSetWidgetInteractorModule_ProvideViewModelFactory(InstanceFactory dependenciesProvider, Provider interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        CmsBannersSetWidgetDependencies dependencies = this.dependenciesProvider.get();
        CmsBannersSetWidgetInteractor interactor = this.interactorProvider.get();
        // Each get call builds a new view model and a new mapper. Nothing in this factory caches
        // them, so any reuse across calls must come from how the factory is wrapped.
        return new CmsBannersSetWidgetViewModel(interactor, dependencies.getDispatchers(), new CmsBannerSetWidgetViewStateMapper());
    }
}
