/*
 * Builds a new host sub-component on each create call. Each one gets its own interactor and view
 * model providers, built from the root component's shared dependencies provider. Both providers
 * are DoubleCheck-wrapped, so within one sub-component the interactor and the view model are each
 * built once, on first use. Separate create calls give separate instances of both.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.platform.cms.constructor.host.CmsConstructorHostComponent;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsHostWidgetModule_CmsHostInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsHostWidgetModule_CmsHostInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentFactory implements CmsConstructorHostComponent.Factory {
    /**
     * The root component, read only for its cmsHostDependenciesProvider field.
     */
    public final DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl cmsConstructorHostComponentImpl;

    public DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentFactory(DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl daggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl) {
        this.cmsConstructorHostComponentImpl = daggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl;
    }

    @Override // com.torletor.platform.cms.constructor.host.CmsConstructorHostComponent.Factory
    public DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentImpl create() {
        DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentImpl component = new DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentImpl();
        // The same InstanceFactory serves every sub-component, so all of them read one
        // CmsHostDependencies object.
        InstanceFactory cmsHostDependenciesProvider = this.cmsConstructorHostComponentImpl.cmsHostDependenciesProvider;
        // Interactor provider, shared with the view model provider
        Provider interactorProvider = DoubleCheck.provider(new CmsHostWidgetModule_CmsHostInteractorModule_ProvidesInteractorFactory(cmsHostDependenciesProvider));
        component.interactorProvider = interactorProvider;
        // This line must follow the interactor provider because it takes that provider. The
        // interactor it receives is the same one cached behind component.interactorProvider.
        component.viewModelProvider = DoubleCheck.provider(new CmsHostWidgetModule_CmsHostInteractorModule_ProvideViewModelFactory(cmsHostDependenciesProvider, interactorProvider));
        // Nothing is built yet; the interactor and view model are made when their providers are
        // first asked.
        return component;
    }
}
