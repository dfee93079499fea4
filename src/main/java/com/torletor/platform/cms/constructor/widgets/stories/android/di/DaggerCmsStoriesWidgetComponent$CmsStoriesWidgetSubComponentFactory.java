/*
 * Creates one sub-component per widget instance: create wraps the widget id and screen context in
 * instance factories, then wires an interactor provider and a view model provider into a fresh
 * CmsStoriesWidgetSubComponentImpl. Both providers are wrapped in DoubleCheck, so within one
 * sub-component the interactor and view model are each built once and reused. The dependencies
 * provider is shared from the parent component.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.widget.CmsStoriesWidgetModule_CmsStoriesWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.widget.CmsStoriesWidgetModule_CmsStoriesWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentFactory implements CmsStoriesWidgetComponent.Factory {
  public final DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl cmsStoriesWidgetComponentImpl;

  public DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentFactory(
      DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl cmsStoriesWidgetComponentImpl) {
    this.cmsStoriesWidgetComponentImpl = cmsStoriesWidgetComponentImpl;
  }

  @Override
  public final DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentImpl create(
      CmsWidgetInstanceId widgetInstanceId, CmsScreenContext screenContext) {
    // A null screen context fails here with NullPointerException; a null widget id fails as well,
    // inside InstanceFactory.create.
    Preconditions.checkNotNull(screenContext);
    DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentImpl subComponentImpl = new DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentImpl();
    subComponentImpl.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    InstanceFactory screenContextProvider = (InstanceFactory) InstanceFactory.create(screenContext);
    // The interactor provider must be assigned before the next statement reads it to build the
    // view model provider; reversing the two would hand null to the view model factory.
    subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsStoriesWidgetModule_CmsStoriesWidgetInteractorModule_ProvidesInteractorFactory(subComponentImpl.widgetInstanceIdProvider,
        screenContextProvider, cmsStoriesWidgetComponentImpl.cmsStoriesWidgetDependenciesProvider));
    subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsStoriesWidgetModule_CmsStoriesWidgetInteractorModule_ProvideViewModelFactory(cmsStoriesWidgetComponentImpl.cmsStoriesWidgetDependenciesProvider,
        subComponentImpl.providesInteractorProvider));
    // Each call returns a new object, so two create calls for two widget ids yield two
    // sub-components with separate interactors and view models.
    return subComponentImpl;
  }
}
