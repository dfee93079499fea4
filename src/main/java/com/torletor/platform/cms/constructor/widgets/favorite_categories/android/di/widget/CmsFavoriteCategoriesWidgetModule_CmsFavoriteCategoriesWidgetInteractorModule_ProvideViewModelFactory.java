package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsFavoriteCategoriesWidgetModule_CmsFavoriteCategoriesWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsFavoriteCategoriesWidgetDependencies> dependenciesProvider;

  public final Provider<CmsFavoriteCategoriesWidgetInteractor> interactorProvider;

  public CmsFavoriteCategoriesWidgetModule_CmsFavoriteCategoriesWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    CmsFavoriteCategoriesWidgetDependencies dependencies = dependenciesProvider.get();
    return new CmsFavoriteCategoriesWidgetViewModel(interactorProvider.get(), dependencies.getDispatchers(),
        new CmsFavoriteCategoriesWidgetViewStateMapper(dependencies.getContext()));
  }
}
