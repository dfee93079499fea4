/*
 * Root component that implements the widget API from one CmsComboGoodsWidgetDependencies object.
 * The constructor wraps the dependencies in an InstanceFactory for sub-components to read, and
 * sets up a memoised provider for the sub-component factory that getComboGoodsWidgetComponent
 * hands out.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di;

import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetApi;
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget.CmsComboGoodsWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl implements CmsComboGoodsWidgetApi {
  /**
   * Field initialisers run before the constructor body, so this self-reference is already set when
   * the constructor passes it to the provider.
   */
  public final DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl cmsComboGoodsWidgetComponentImpl = this;

  public final Provider<CmsComboGoodsWidgetComponent.Factory> providesSubComponentFactoryProvider;

  public final InstanceFactory cmsComboGoodsWidgetDependenciesProvider;

  public DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl(
      CmsComboGoodsWidgetDependencies dependencies) {
    // DoubleCheck.provider caches the first result, so every call to getComboGoodsWidgetComponent
    // on this component returns the same factory.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsComboGoodsWidgetModule_ProvidesSubComponentFactoryFactory(new DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl$1(cmsComboGoodsWidgetComponentImpl)));
    // This is assigned after the factory provider, which works because that provider is lazy: the
    // field is read only when create runs on a factory.
    this.cmsComboGoodsWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(dependencies);
  }

  @Override
  public final CmsComboGoodsWidgetComponent.Factory getComboGoodsWidgetComponent() {
    return providesSubComponentFactoryProvider.get();
  }
}
