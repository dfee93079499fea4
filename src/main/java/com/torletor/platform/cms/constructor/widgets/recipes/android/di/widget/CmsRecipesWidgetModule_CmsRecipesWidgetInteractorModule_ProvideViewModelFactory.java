/*
 * Builds a CmsRecipesWidgetViewModel for the recipes widget. On each get it draws the widget
 * dependencies and the interactor from the two stored providers, then combines them with a new
 * view-state mapper.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsRecipesWidgetModule_CmsRecipesWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsRecipesWidgetDependencies> dependenciesProvider;

  public final Provider<CmsRecipesWidgetInteractor> interactorProvider;

  public CmsRecipesWidgetModule_CmsRecipesWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    CmsRecipesWidgetDependencies dependencies = dependenciesProvider.get();
    CmsRecipesWidgetInteractor interactor = interactorProvider.get();
    // Each call creates a new view model with a new CmsRecipesWidgetViewStateMapper, because this
    // class keeps no cache. From the dependencies bundle only the dispatchers are used; the
    // interactor comes from its own provider.
    return new CmsRecipesWidgetViewModel(interactor, dependencies.getDispatchers(),
        new CmsRecipesWidgetViewStateMapper());
  }
}
