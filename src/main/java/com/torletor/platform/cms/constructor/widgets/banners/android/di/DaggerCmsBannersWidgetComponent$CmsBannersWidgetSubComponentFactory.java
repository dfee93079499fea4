/*
 * Creates one sub-component per widget instance. create wraps the instance id and the screen
 * context provider, then builds a cached interactor provider from them plus the component's shared
 * dependencies. It also builds a cached view model provider that takes the same dependencies and
 * that interactor provider. The sub-component it returns exposes these providers, and they are not
 * built until first requested.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.widget.CmsBannersWidgetModule_CmsBannersWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.widget.CmsBannersWidgetModule_CmsBannersWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentFactory implements CmsBannersWidgetComponent.Factory {
  public final DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl cmsBannersWidgetComponentImpl;

  public DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentFactory(
      DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl cmsBannersWidgetComponentImpl) {
    this.cmsBannersWidgetComponentImpl = cmsBannersWidgetComponentImpl;
  }

  @Override
  public final DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentImpl create(CmsWidgetInstanceId widgetInstanceId,
      CmsScreenContextProvider screenContextProvider) {
    // Checked first, so a null screen context provider throws NullPointerException before any
    // sub-component is made.
    Preconditions.checkNotNull(screenContextProvider);
    DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentImpl subComponentImpl = new DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentImpl();
    // Must be stored before the next line reads widgetInstanceIdProvider; swapping the two lines
    // would pass null into the interactor factory.
    subComponentImpl.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    // Thanks to DoubleCheck, each sub-component builds its interactor once and shares it with the
    // view model. Two widget instances get two separate interactors.
    subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsBannersWidgetModule_CmsBannersWidgetInteractorModule_ProvidesInteractorFactory(subComponentImpl.widgetInstanceIdProvider, (InstanceFactory) InstanceFactory.create(screenContextProvider), cmsBannersWidgetComponentImpl.cmsBannersWidgetDependenciesProvider));
    // Placed after the interactor line because it captures providesInteractorProvider. The view
    // model is likewise built at most once per sub-component.
    subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsBannersWidgetModule_CmsBannersWidgetInteractorModule_ProvideViewModelFactory(cmsBannersWidgetComponentImpl.cmsBannersWidgetDependenciesProvider, subComponentImpl.providesInteractorProvider));
    return subComponentImpl;
  }
}
