/*
 * Creates one recipes widget subcomponent for each widget instance id. create wraps the id in an
 * instance factory, takes the parent component's dependencies provider, and wires two cached
 * providers into the new subcomponent. The interactor is built from the id and the dependencies.
 * The view model is built from the dependencies and that interactor provider. Both providers are
 * wrapped in DoubleCheck, so one subcomponent yields one interactor and one view model, and the
 * view model gets the cached interactor.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di;

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.widget.CmsRecipesWidgetModule_CmsRecipesWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.widget.CmsRecipesWidgetModule_CmsRecipesWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetSubComponentFactory implements CmsRecipesWidgetComponent.Factory {
    public final DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl cmsRecipesWidgetComponentImpl;

    public DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetSubComponentFactory(
            DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl cmsRecipesWidgetComponentImpl) {
        this.cmsRecipesWidgetComponentImpl = cmsRecipesWidgetComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetSubComponentImpl create(
            CmsWidgetInstanceId widgetInstanceId) {
        DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetSubComponentImpl subComponentImpl =
                new DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetSubComponentImpl();
        InstanceFactory<CmsWidgetInstanceId> widgetInstanceIdProvider =
                (InstanceFactory<CmsWidgetInstanceId>) InstanceFactory.create(widgetInstanceId);
        InstanceFactory<CmsRecipesWidgetDependencies> dependenciesProvider =
                cmsRecipesWidgetComponentImpl.cmsRecipesWidgetDependenciesProvider;
        // Must be assigned before the view model provider is built, because that constructor reads
        // this field; swapping the two statements would pass null.
        subComponentImpl.providesInteractorProvider = DoubleCheck.provider(
                new CmsRecipesWidgetModule_CmsRecipesWidgetInteractorModule_ProvidesInteractorFactory(widgetInstanceIdProvider,
                        dependenciesProvider));
        subComponentImpl.provideViewModelProvider = DoubleCheck.provider(
                new CmsRecipesWidgetModule_CmsRecipesWidgetInteractorModule_ProvideViewModelFactory(dependenciesProvider,
                        subComponentImpl.providesInteractorProvider));
        // Each call returns a separate subcomponent, so two calls with the same id get separate
        // interactors and view models.
        return subComponentImpl;
    }
}
