/*
 * Builds a new CmsComboCarouselWidgetViewModel on each get() call. It pairs the interactor from
 * its provider with dispatchers and a view-state mapper taken from the widget dependencies. Both
 * providers are read on every call, and nothing is cached here.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.CmsComboCarouselWidgetDependencies;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsComboCarouselWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsComboCarouselWidgetDependencies> dependenciesProvider;

  public final Provider<CmsComboCarouselWidgetInteractor> interactorProvider;

  public CmsComboCarouselWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory<CmsComboCarouselWidgetDependencies> dependenciesProvider,
      Provider<CmsComboCarouselWidgetInteractor> interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    CmsComboCarouselWidgetDependencies dependencies = dependenciesProvider.get();
    CmsComboCarouselWidgetInteractor interactor = interactorProvider.get();
    // The view-state mapper and its nested PricesStateMapper are both built from the same
    // dependencies context. New instances of each are made per view model rather than shared.
    return new CmsComboCarouselWidgetViewModel(interactor, dependencies.getDispatchers(),
        new CmsComboCarouselWidgetViewStateMapper(dependencies.getContext(),
            new PricesStateMapper(dependencies.getContext())));
  }
}
