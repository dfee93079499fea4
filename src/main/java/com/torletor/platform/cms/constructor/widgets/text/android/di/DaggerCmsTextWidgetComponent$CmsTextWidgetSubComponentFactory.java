/*
 * Creates one text widget subcomponent per call to create. It wraps the given widget instance id
 * in an InstanceFactory and builds a DoubleCheck-cached interactor provider from that id and the
 * parent's dependencies. It then builds a cached view model provider from the same dependencies
 * and that interactor provider, and stores both on the new subcomponent.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di;

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.text.android.di.widget.CmsTextWidgetModule_CmsTextWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.text.android.di.widget.CmsTextWidgetModule_CmsTextWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentFactory implements CmsTextWidgetComponent.Factory {
  public final DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl cmsTextWidgetComponentImpl;

  public DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentFactory(
      DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl cmsTextWidgetComponentImpl) {
    this.cmsTextWidgetComponentImpl = cmsTextWidgetComponentImpl;
  }

  @Override
  public final DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentImpl create(CmsWidgetInstanceId widgetInstanceId) {
    // A new subcomponent is made on every call, so two create calls with the same id still get
    // separate interactor and view model caches.
    DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentImpl subComponentImpl = new DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentImpl();
    InstanceFactory widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    // The interactor provider has to be built and stored first because the view model factory
    // takes it as an argument. Being DoubleCheck-wrapped, it gives the view model and any other
    // reader of providesInteractorProvider one shared interactor per subcomponent.
    Provider interactorProvider = subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsTextWidgetModule_CmsTextWidgetInteractorModule_ProvidesInteractorFactory(widgetInstanceIdProvider, cmsTextWidgetComponentImpl.cmsTextWidgetDependenciesProvider));
    // The view model provider is also cached, so repeated get() calls on this subcomponent return
    // the same view model.
    subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsTextWidgetModule_CmsTextWidgetInteractorModule_ProvideViewModelFactory(cmsTextWidgetComponentImpl.cmsTextWidgetDependenciesProvider, interactorProvider));
    return subComponentImpl;
  }
}
