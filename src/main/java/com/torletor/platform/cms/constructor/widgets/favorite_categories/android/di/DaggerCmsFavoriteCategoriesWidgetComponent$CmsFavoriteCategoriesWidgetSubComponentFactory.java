/*
 * Builds one widget subcomponent per create call. It wraps the widget instance id and the screen
 * context as constant providers. It then wires a cached interactor provider and a cached
 * view-model provider that takes the interactor provider as input. Both read the owning
 * component's shared dependencies provider, so every widget instance shares those dependencies but
 * keeps its own interactor and view model.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.widget.CmsFavoriteCategoriesWidgetModule_CmsFavoriteCategoriesWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.widget.CmsFavoriteCategoriesWidgetModule_CmsFavoriteCategoriesWidgetInteractorModule_ProvideViewModelFactory;

public final class DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentFactory implements CmsFavoriteCategoriesWidgetComponent.Factory {
    public final DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl cmsFavoriteCategoriesWidgetComponentImpl;

    public DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentFactory(DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl cmsFavoriteCategoriesWidgetComponentImpl) {
        this.cmsFavoriteCategoriesWidgetComponentImpl = cmsFavoriteCategoriesWidgetComponentImpl;
    }

    @Override // com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetComponent$Factory
    public DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentImpl create(CmsWidgetInstanceId widgetInstanceIdParam, CmsScreenContext contextParam) {
        // Only the screen context is checked at this point; a null context throws a
        // NullPointerException before any provider is built.
        Preconditions.checkNotNull(contextParam);
        DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentImpl subComponentImpl = new DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentImpl();
        subComponentImpl.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceIdParam);
        // The screen context provider stays a local rather than a subcomponent field, so only the
        // interactor factory holds it.
        InstanceFactory screenContextProvider = (InstanceFactory) InstanceFactory.create(contextParam);
        // DoubleCheck gives each subcomponent one interactor, built on its first get. The same
        // provider is kept in a local so that the view-model factory below depends on that cached
        // instance.
        Provider provider = subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsFavoriteCategoriesWidgetModule_CmsFavoriteCategoriesWidgetInteractorModule_ProvidesInteractorFactory(subComponentImpl.widgetInstanceIdProvider, screenContextProvider, this.cmsFavoriteCategoriesWidgetComponentImpl.cmsFavoriteCategoriesWidgetDependenciesProvider));
        // This has to come after the interactor provider, which it takes as its input.
        subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsFavoriteCategoriesWidgetModule_CmsFavoriteCategoriesWidgetInteractorModule_ProvideViewModelFactory(this.cmsFavoriteCategoriesWidgetComponentImpl.cmsFavoriteCategoriesWidgetDependenciesProvider, provider));
        return subComponentImpl;
    }
}
