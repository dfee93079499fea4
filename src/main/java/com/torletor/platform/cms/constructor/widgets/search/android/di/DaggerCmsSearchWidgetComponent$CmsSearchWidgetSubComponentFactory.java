/*
 * Creates one search widget subcomponent per widget instance. It binds the given instance id and
 * screen context, then wires an interactor provider and a view model provider on top of them. It
 * takes the dependencies from the parent component, so every subcomponent shares that parent's
 * dependency bundle.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.search.android.di.widget.CmsSearchWidgetModule_CmsSearchWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.search.android.di.widget.CmsSearchWidgetModule_CmsSearchWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentFactory implements CmsSearchWidgetComponent.Factory {
  public final DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl cmsSearchWidgetComponentImpl;

  public DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentFactory(
      DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl cmsSearchWidgetComponentImpl) {
    this.cmsSearchWidgetComponentImpl = cmsSearchWidgetComponentImpl;
  }

  @Override
  public final DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentImpl create(
      CmsWidgetInstanceId widgetInstanceId, CmsScreenContext screenContext) {
    // Only screenContext is checked for null here; widgetInstanceId is passed on without this
    // check.
    Preconditions.checkNotNull(screenContext);
    DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentImpl subComponentImpl = new DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentImpl();
    subComponentImpl.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    InstanceFactory screenContextProvider = (InstanceFactory) InstanceFactory.create(screenContext);
    // DoubleCheck keeps one interactor per subcomponent, no matter how often it is requested.
    subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsSearchWidgetModule_CmsSearchWidgetInteractorModule_ProvidesInteractorFactory(subComponentImpl.widgetInstanceIdProvider,
        screenContextProvider, cmsSearchWidgetComponentImpl.cmsSearchWidgetDependenciesProvider));
    // The view model factory receives the cached interactor provider, so the view model and any
    // other caller of providesInteractorProvider use the same interactor. It too is cached once
    // per subcomponent.
    subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsSearchWidgetModule_CmsSearchWidgetInteractorModule_ProvideViewModelFactory(cmsSearchWidgetComponentImpl.cmsSearchWidgetDependenciesProvider,
        subComponentImpl.providesInteractorProvider));
    return subComponentImpl;
  }
}
