/*
 * Builds a banners widget view model on each get() call. It takes the shared dependencies and the
 * interactor from the two stored providers and wraps the toggles repository in a new view state
 * mapper. Whether view models share one interactor depends on the interactor provider passed in,
 * not on this factory.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.banners.BannersWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsBannersWidgetModule_CmsBannersWidgetInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<CmsBannersWidgetDependencies> dependenciesProvider;

    public final Provider<CmsBannersWidgetInteractor> interactorProvider;

    /**
     * The dependencies argument must be an InstanceFactory, so every get() sees the one
     * dependencies object fixed when this factory was built.
     */
    public CmsBannersWidgetModule_CmsBannersWidgetInteractorModule_ProvideViewModelFactory(
            InstanceFactory<CmsBannersWidgetDependencies> dependenciesProvider,
            Provider<CmsBannersWidgetInteractor> interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        CmsBannersWidgetDependencies dependencies = this.dependenciesProvider.get();
        CmsBannersWidgetInteractor interactor = this.interactorProvider.get();
        // A new mapper is created on every call, so no two view models share one.
        return new CmsBannersWidgetViewModel(interactor, dependencies.getDispatchers(),
                new BannersWidgetViewStateMapper(dependencies.getTogglesRepository()));
    }
}
