/*
 * Creates a banners set widget sub-component for one widget instance and screen context. create()
 * wraps both arguments in instance factories and builds an interactor provider from them plus the
 * parent component's dependencies. It then builds a view model provider that takes that same
 * interactor provider. Both providers are cached, so repeated lookups on one sub-component reuse
 * their results, while each create() call starts new ones.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.widget.CmsBannersSetWidgetModule_CmsBannersSetWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.widget.CmsBannersSetWidgetModule_CmsBannersSetWidgetInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cms.widgets.banners_set.CmsBannersSetWidgetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


public final class DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentFactory implements CmsBannersSetWidgetComponent.Factory {
    public final DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl cmsBannersSetWidgetComponentImpl;

    public DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentFactory(
            DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl cmsBannersSetWidgetComponentImpl) {
        this.cmsBannersSetWidgetComponentImpl = cmsBannersSetWidgetComponentImpl;
    }

    @Override
    public final DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentImpl create(CmsWidgetInstanceId widgetInstanceId,
            CmsScreenContextProvider screenContext) {
        // A null screen context fails here with NullPointerException before anything is built. A
        // null widget id fails at the next InstanceFactory.create, which also rejects null.
        Preconditions.checkNotNull(screenContext);
        // The sub-component's providers are held in the fields of this object.
        DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentImpl subComponent = new DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentImpl();
        subComponent.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
        InstanceFactory screenContextFactory = (InstanceFactory) InstanceFactory.create(screenContext);
        // The id factory is read back from widgetInstanceIdProvider, so the interactor uses the same
        // factory stored on the sub-component.
        InstanceFactory widgetInstanceIdFactory = subComponent.widgetInstanceIdProvider;
        DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl componentImpl = this.cmsBannersSetWidgetComponentImpl;
        // This and the later read take the same parent field, so every sub-component of one
        // component sees a single shared dependencies object.
        InstanceFactory dependenciesProvider = componentImpl.cmsBannersSetWidgetDependenciesProvider;
        // DoubleCheck keeps a single interactor per sub-component. The view model and providesInteractorProvider
        // therefore share one model instance.
        Provider interactorProvider = DoubleCheck.provider(new CmsBannersSetWidgetModule_CmsBannersSetWidgetInteractorModule_ProvidesInteractorFactory(widgetInstanceIdFactory,
                screenContextFactory, dependenciesProvider));
        subComponent.providesInteractorProvider = interactorProvider;
        InstanceFactory viewModelDependenciesProvider = componentImpl.cmsBannersSetWidgetDependenciesProvider;
        // This must come after interactorProvider is built, because the view model factory
        // captures that provider when it is constructed.
        subComponent.provideViewModelProvider = DoubleCheck.provider(new CmsBannersSetWidgetModule_CmsBannersSetWidgetInteractorModule_ProvideViewModelFactory(viewModelDependenciesProvider,
                interactorProvider));
        return subComponent;
    }
}
