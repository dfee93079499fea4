/*
 * Builds the search widget's view model from two providers, one for the widget dependencies and
 * one for its interactor. Each get() resolves both and then constructs a new view model and a new
 * mapper, so any caching has to come from whatever wraps this factory.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsSearchWidgetModule_CmsSearchWidgetInteractorModule_ProvideViewModelFactory implements Factory<CmsSearchWidgetViewModel> {
  public final Provider<CmsSearchWidgetDependencies> dependenciesProvider;

  public final Provider<CmsSearchWidgetInteractor> interactorProvider;

  public CmsSearchWidgetModule_CmsSearchWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CmsSearchWidgetViewModel get() {
    CmsSearchWidgetDependencies dependencies = dependenciesProvider.get();
    CmsSearchWidgetInteractor interactor = interactorProvider.get();
    return new CmsSearchWidgetViewModel(interactor, dependencies.getDispatchers(),
        new CmsSearchWidgetViewStateMapper(dependencies.getTogglesRepository().catalogAiSearchEndpointEnabled()));
  }
}
