/*
 * Creates one sub-component per widget from a widget instance id and a screen context. create
 * wraps both values in instance factories, then wires an interactor provider fed by the id, the
 * context and the parent's dependencies, and a view-model provider fed by the dependencies and
 * that interactor provider. Both are memoised with DoubleCheck, so within one sub-component the
 * view model gets the same interactor that the interactor provider hands out, while each create
 * call yields new ones.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget.CmsComboGoodsWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget.CmsComboGoodsWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentFactory implements CmsComboGoodsWidgetComponent.Factory {
  public final DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl cmsComboGoodsWidgetComponentImpl;

  public DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentFactory(
      DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl cmsComboGoodsWidgetComponentImpl) {
    this.cmsComboGoodsWidgetComponentImpl = cmsComboGoodsWidgetComponentImpl;
  }

  @Override
  public final DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentImpl create(
      CmsWidgetInstanceId widgetInstanceId, CmsScreenContext screenContext) {
    // Preconditions.checkNotNull throws NullPointerException for a null screenContext before
    // anything is built; the id is not checked here.
    Preconditions.checkNotNull(screenContext);
    DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentImpl subComponentImpl = new DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentImpl();
    // The id provider is kept on the sub-component, while the screen context provider stays local
    // because only the interactor factory uses it.
    subComponentImpl.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
    InstanceFactory screenContextProvider = (InstanceFactory) InstanceFactory.create(screenContext);
    // The interactor provider must be assigned before the next step, which reads this field;
    // reversed, the view-model factory would capture null.
    subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new CmsComboGoodsWidgetInteractorModule_ProvidesInteractorFactory(subComponentImpl.widgetInstanceIdProvider, screenContextProvider, cmsComboGoodsWidgetComponentImpl.cmsComboGoodsWidgetDependenciesProvider));
    subComponentImpl.provideViewModelProvider = DoubleCheck.provider(new CmsComboGoodsWidgetInteractorModule_ProvideViewModelFactory(cmsComboGoodsWidgetComponentImpl.cmsComboGoodsWidgetDependenciesProvider, subComponentImpl.providesInteractorProvider));
    return subComponentImpl;
  }
}
