/*
 * Assembles the personal promo widget view model from the shared dependencies and the widget's
 * interactor. Each get call builds a fresh view model and a fresh mapper. Any reuse comes only
 * from the DoubleCheck wrapper that the sub-component factory places around this factory.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetMapper;
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("unchecked, rawtypes")
public final class CmsPersonalPromoWidgetModule_CmsPersonalPromoWidgetInteractorModule_ProvideViewModelFactory
    implements Factory<CmsPersonalPromoWidgetViewModel> {
    public final Provider<CmsPersonalPromoWidgetDependencies> dependenciesProvider;
    public final Provider<CmsPersonalPromoWidgetInteractor> interactorProvider;

    /**
     * The parameters are raw types; the fields are typed only by assignment, so a wrong provider
     * surfaces as a ClassCastException inside get, not here.
     */
    public CmsPersonalPromoWidgetModule_CmsPersonalPromoWidgetInteractorModule_ProvideViewModelFactory(
        InstanceFactory dependenciesProviderParam,
        Provider interactorProviderParam
    ) {
        this.dependenciesProvider = dependenciesProviderParam;
        this.interactorProvider = interactorProviderParam;
    }

    @Override
    public CmsPersonalPromoWidgetViewModel get() {
        // Both providers are read on every call. The interactor provider is memoised by the
        // sub-component, so repeated calls share one interactor.
        CmsPersonalPromoWidgetDependencies dependencies = dependenciesProvider.get();
        CmsPersonalPromoWidgetInteractor interactor = interactorProvider.get();
        // The toggles repository goes both into the mapper and straight into the view model. It is
        // fetched through two separate getTogglesRepository calls.
        return new CmsPersonalPromoWidgetViewModel(
            interactor,
            dependencies.getDispatchers(),
            new CmsPersonalPromoWidgetMapper(
                dependencies.getContext(),
                dependencies.getCouponAndPromoDateMapperRepository(),
                dependencies.getTogglesRepository()),
            dependencies.getTogglesRepository());
    }
}
