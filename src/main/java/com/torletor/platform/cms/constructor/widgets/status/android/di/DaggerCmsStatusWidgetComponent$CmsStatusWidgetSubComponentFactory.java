/*
 * Creates a per-widget status subcomponent bound to one widget instance id. Each create() call
 * yields a new subcomponent whose interactor and view model providers are wrapped in DoubleCheck.
 * Within that subcomponent, each of the two objects is built at most once, and both use the
 * component's dependencies object.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di;

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.status.android.di.widget.CmsStatusWidgetModule_CmsStatusWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.status.android.di.widget.CmsStatusWidgetModule_CmsStatusWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentFactory implements CmsStatusWidgetComponent.Factory {
  public final DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl cmsStatusWidgetComponentImpl;

  public DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentFactory(
      DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl cmsStatusWidgetComponentImpl) {
    this.cmsStatusWidgetComponentImpl = cmsStatusWidgetComponentImpl;
  }

  @Override
  public DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentImpl create(CmsWidgetInstanceId widgetInstanceId) {
    DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentImpl subComponentImpl = new DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentImpl();
    InstanceFactory widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    // The interactor provider has to be assigned before the view model factory is built, because
    // that factory captures the field's current value; in the reverse order it would capture null.
    subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsStatusWidgetModule_CmsStatusWidgetInteractorModule_ProvidesInteractorFactory(widgetInstanceIdProvider,
        cmsStatusWidgetComponentImpl.cmsStatusWidgetDependenciesProvider));
    // Because the view model factory receives the memoized interactor provider, the view model and
    // any other consumer of this subcomponent see the same interactor.
    subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsStatusWidgetModule_CmsStatusWidgetInteractorModule_ProvideViewModelFactory(cmsStatusWidgetComponentImpl.cmsStatusWidgetDependenciesProvider,
        subComponentImpl.providesInteractorProvider));
    return subComponentImpl;
  }
}
