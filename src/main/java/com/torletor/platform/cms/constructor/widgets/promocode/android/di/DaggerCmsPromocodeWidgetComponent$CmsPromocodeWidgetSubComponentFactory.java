/*
 * Creates one promocode widget sub-component per create() call. The widget instance id and screen
 * context are wrapped as constant providers, and an interactor provider and a view-model provider
 * are built from them and the parent's shared dependencies, then stored on the new sub-component.
 * Both are DoubleCheck wrappers, so within one sub-component the interactor and view model are
 * each made at most once, and the view-model provider is given that same cached interactor
 * provider.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget.CmsPromocodeWidgetModule_CmsPromocodeWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget.CmsPromocodeWidgetModule_CmsPromocodeWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentFactory implements CmsPromocodeWidgetComponent.Factory {
  public final DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl cmsPromocodeWidgetComponentImpl;

  public DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentFactory(
      DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl cmsPromocodeWidgetComponentImpl) {
    this.cmsPromocodeWidgetComponentImpl = cmsPromocodeWidgetComponentImpl;
  }

  @Override
  public DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentImpl create(CmsWidgetInstanceId widgetInstanceId,
      CmsScreenContextProvider screenContextProvider) {
    // A null screen context throws NullPointerException here before any sub-component is built;
    // widgetInstanceId gets no such check.
    Preconditions.checkNotNull(screenContextProvider);
    DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentImpl subComponentImpl = new DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentImpl();
    subComponentImpl.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    InstanceFactory screenContextProviderProvider = (InstanceFactory) InstanceFactory.create(screenContextProvider);
    InstanceFactory widgetInstanceIdProvider = subComponentImpl.widgetInstanceIdProvider;

    // The chained assignment stores the interactor provider on the sub-component and keeps a local
    // copy for the view-model factory, so both share one cached interactor per widget instance.
    Provider interactorProvider = subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsPromocodeWidgetModule_CmsPromocodeWidgetInteractorModule_ProvidesInteractorFactory(widgetInstanceIdProvider, screenContextProviderProvider, cmsPromocodeWidgetComponentImpl.cmsPromocodeWidgetDependenciesProvider));
    subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsPromocodeWidgetModule_CmsPromocodeWidgetInteractorModule_ProvideViewModelFactory(cmsPromocodeWidgetComponentImpl.cmsPromocodeWidgetDependenciesProvider, interactorProvider));
    return subComponentImpl;
  }
}
