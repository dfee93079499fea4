/*
 * Builds one sub-component per widget instance, binding its id and screen context. It wires a
 * scoped interactor and view model that use the parent component's dependencies and error
 * formatter.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget.CmsCouponsWidgetModule_CmsCouponsWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget.CmsCouponsWidgetModule_CmsCouponsWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentFactory implements CmsCouponsWidgetComponent.Factory {
  public final DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetComponentImpl cmsCouponsWidgetComponentImpl;

  public DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentFactory(
      DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetComponentImpl cmsCouponsWidgetComponentImpl) {
    this.cmsCouponsWidgetComponentImpl = cmsCouponsWidgetComponentImpl;
  }

  @Override
  public final DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentImpl create(
      CmsWidgetInstanceId widgetInstanceId, CmsScreenContextProvider screenContextProvider) {
    // Only the screen context is checked here; a null widgetInstanceId is rejected by
    // InstanceFactory.create on the next line.
    Preconditions.checkNotNull(screenContextProvider);
    // Each create() call makes a new sub-component, so two widgets never share an interactor or
    // view model.
    DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentImpl subComponentImpl = new DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentImpl();
    subComponentImpl.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    // The screen context is kept only as a local provider, because the sub-component has no field
    // for it.
    InstanceFactory screenContextProviderInstance = (InstanceFactory) InstanceFactory.create(screenContextProvider);
    // The interactor is scoped to the sub-component; the view model is built on top of it
    subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsCouponsWidgetModule_CmsCouponsWidgetInteractorModule_ProvidesInteractorFactory(subComponentImpl.widgetInstanceIdProvider,
        screenContextProviderInstance, cmsCouponsWidgetComponentImpl.cmsCouponsWidgetDependenciesProvider, cmsCouponsWidgetComponentImpl.provideErrorTextFormatterProvider));
    // The interactor provider must already be assigned, because this factory captures the field's
    // current value. Both providers use the parent's single dependencies instance.
    subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsCouponsWidgetModule_CmsCouponsWidgetInteractorModule_ProvideViewModelFactory(cmsCouponsWidgetComponentImpl.cmsCouponsWidgetDependenciesProvider,
        subComponentImpl.providesInteractorProvider));
    // Nothing is built yet: the interactor and view model are created on the first get() of their
    // providers.
    return subComponentImpl;
  }
}
