/*
 * Creates one subcomponent per widget instance id. Each create call wires a fresh pair of memoized
 * providers. One is an interactor built from the id and the component's shared dependencies. The
 * other is a view model built from those dependencies and that same interactor provider. Nothing
 * is constructed until a provider is first asked.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di;

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.header.android.di.widget.CmsHeaderWidgetModule_CmsHeaderWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.header.android.di.widget.CmsHeaderWidgetModule_CmsHeaderWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentFactory implements CmsHeaderWidgetComponent.Factory {
  public final DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl cmsHeaderWidgetComponentImpl;

  public DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentFactory(
      DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl cmsHeaderWidgetComponentImpl) {
    this.cmsHeaderWidgetComponentImpl = cmsHeaderWidgetComponentImpl;
  }

  @Override
  public final DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentImpl create(
      CmsWidgetInstanceId widgetInstanceId) {
    // Both provider fields start unset and are filled in below, so the object is usable only after
    // both assignments.
    DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentImpl subComponent = new DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentImpl();
    // InstanceFactory.create rejects a null id, so create fails at this point for null.
    InstanceFactory widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    InstanceFactory dependenciesProvider = cmsHeaderWidgetComponentImpl.cmsHeaderWidgetDependenciesProvider;
    // The view model is built on top of the interactor scoped to this widget instance.
    Provider interactorProvider = subComponent.providesInteractorProvider = DoubleCheck.provider(new CmsHeaderWidgetModule_CmsHeaderWidgetInteractorModule_ProvidesInteractorFactory(widgetInstanceIdProvider, dependenciesProvider));
    // Also memoized, so one subcomponent yields one view model. Two create calls with the same id
    // still yield two separate interactors and two view models.
    subComponent.provideViewModelProvider = DoubleCheck.provider(new CmsHeaderWidgetModule_CmsHeaderWidgetInteractorModule_ProvideViewModelFactory(dependenciesProvider, interactorProvider));
    return subComponent;
  }
}
