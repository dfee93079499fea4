/*
 * Builds one closable-banner subcomponent per widget instance. create wraps the instance id and
 * screen context as fixed values and reuses the parent component's dependencies. It then wires an
 * interactor provider and a view-model provider, each cached with DoubleCheck, with the view model
 * built on top of the interactor provider.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget.CmsClosableBannerWidgetModule_CmsClosableBannerWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget.CmsClosableBannerWidgetModule_CmsClosableBannerWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentFactory implements CmsClosableBannerWidgetComponent.Factory {
    public final DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl cmsClosableBannerWidgetComponentImpl;

    public DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentFactory(DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl cmsClosableBannerWidgetComponentImpl2) {
        this.cmsClosableBannerWidgetComponentImpl = cmsClosableBannerWidgetComponentImpl2;
    }

    @Override
    public final DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentImpl create(CmsWidgetInstanceId widgetInstanceId, CmsScreenContextProvider screenContextProvider) {
        // Only the screen context is checked explicitly here. The instance id gets its null check
        // from InstanceFactory.create below, so a null for either one throws NullPointerException
        // before any provider is wired.
        Preconditions.checkNotNull(screenContextProvider);
        DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentImpl subComponent = new DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentImpl();
        subComponent.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
        InstanceFactory screenContextFactory = (InstanceFactory) InstanceFactory.create(screenContextProvider);
        // The parent's dependencies factory is shared, so every subcomponent made by this factory
        // sees the same dependencies object.
        InstanceFactory dependenciesProvider = this.cmsClosableBannerWidgetComponentImpl.cmsClosableBannerWidgetDependenciesProvider;
        // The interactor provider is stored on the subcomponent and also kept in a local, so the
        // view-model factory below receives the same cached provider. It must be created first,
        // because the view-model factory takes it as an argument.
        Provider interactorProvider = subComponent.providesInteractorProvider = DoubleCheck.provider(new CmsClosableBannerWidgetModule_CmsClosableBannerWidgetInteractorModule_ProvidesInteractorFactory(subComponent.widgetInstanceIdProvider, screenContextFactory, dependenciesProvider));
        // With both providers cached, every view model taken from one subcomponent is the same
        // object and shares one interactor. Separate create calls produce separate interactors and
        // view models.
        subComponent.provideViewModelProvider = DoubleCheck.provider(new CmsClosableBannerWidgetModule_CmsClosableBannerWidgetInteractorModule_ProvideViewModelFactory(dependenciesProvider, interactorProvider));
        return subComponent;
    }
}
