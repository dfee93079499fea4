/*
 * Builds one latest-orders widget subcomponent per create call. It wraps the widget instance id
 * and screen context as constant providers, then attaches a cached interactor provider and a
 * cached view model provider to the returned holder. The widget dependencies come from the parent
 * component and are shared by every subcomponent. The interactor and view model are cached per
 * subcomponent, so widgets created by separate calls never share them.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget.CmsStatusOfLatestOrdersWidgetModule_CmsStatusOfLatestOrdersWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget.CmsStatusOfLatestOrdersWidgetModule_CmsStatusOfLatestOrdersWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentFactory implements CmsStatusOfLatestOrdersWidgetComponent.Factory {
  public final DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl cmsStatusOfLatestOrdersWidgetComponentImpl;

  public DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentFactory(final DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl cmsStatusOfLatestOrdersWidgetComponentImpl) {
    this.cmsStatusOfLatestOrdersWidgetComponentImpl = cmsStatusOfLatestOrdersWidgetComponentImpl;
  }

  @Override
  public final DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentImpl create(CmsWidgetInstanceId widgetInstanceId, CmsScreenContext cmsScreenContext) {
    // Only the screen context gets an explicit null check here, and a null makes getClass throw
    // NullPointerException before anything is built.
    cmsScreenContext.getClass();
    DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentImpl subComponentImpl = new DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentImpl();
    subComponentImpl.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    InstanceFactory screenContextProvider = (InstanceFactory) InstanceFactory.create(cmsScreenContext);
    InstanceFactory dependenciesProvider = this.cmsStatusOfLatestOrdersWidgetComponentImpl.cmsStatusOfLatestOrdersWidgetDependenciesProvider;
    // The chained assignment stores the DoubleCheck interactor provider on the holder and also
    // keeps it in a local. The view model below therefore receives the same cached interactor that
    // the holder exposes.
    Provider interactorProvider = subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsStatusOfLatestOrdersWidgetModule_CmsStatusOfLatestOrdersWidgetInteractorModule_ProvidesInteractorFactory(subComponentImpl.widgetInstanceIdProvider, screenContextProvider, dependenciesProvider));
    // The view model provider is also wrapped in DoubleCheck, so the view model is built once, on
    // the first get, from the parent's dependencies and the cached interactor.
    subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsStatusOfLatestOrdersWidgetModule_CmsStatusOfLatestOrdersWidgetInteractorModule_ProvideViewModelFactory(this.cmsStatusOfLatestOrdersWidgetComponentImpl.cmsStatusOfLatestOrdersWidgetDependenciesProvider, interactorProvider));
    return subComponentImpl;
  }
}
