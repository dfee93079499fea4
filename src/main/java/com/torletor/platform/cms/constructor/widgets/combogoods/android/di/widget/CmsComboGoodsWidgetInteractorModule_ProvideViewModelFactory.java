/*
 * Builds the widget view model from the interactor, the dependencies' dispatchers and a view-state
 * mapper that wraps a PricesStateMapper built from the dependencies' context.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetDependencies;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsComboGoodsWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsComboGoodsWidgetDependencies> dependenciesProvider;

  public final Provider<CmsComboGoodsWidgetInteractor> interactorProvider;

  /**
   * Takes raw InstanceFactory and Provider types and stores them as typed providers: the
   * dependencies come first and the interactor provider second.
   */
  public CmsComboGoodsWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    // Each call makes a new view model and new mappers; the sub-component factory wraps this class
    // in DoubleCheck, so one view model exists per sub-component.
    CmsComboGoodsWidgetDependencies dependencies = dependenciesProvider.get();
    return new CmsComboGoodsWidgetViewModel(interactorProvider.get(), dependencies.getDispatchers(),
        new CmsComboGoodsWidgetViewStateMapper(new PricesStateMapper(dependencies.getContext())));
  }
}
