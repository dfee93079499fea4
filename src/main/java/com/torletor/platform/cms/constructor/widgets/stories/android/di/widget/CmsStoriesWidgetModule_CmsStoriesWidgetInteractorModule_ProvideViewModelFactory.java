/*
 * Builds a stories widget view model on each get(). It reads the widget dependencies, takes the
 * interactor from its own provider, and passes both to the view model constructor along with a new
 * view-state mapper.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class CmsStoriesWidgetModule_CmsStoriesWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsStoriesWidgetDependencies> dependenciesProvider;

  public final Provider<CmsStoriesWidgetInteractor> interactorProvider;

  public CmsStoriesWidgetModule_CmsStoriesWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    CmsStoriesWidgetDependencies dependencies = dependenciesProvider.get();
    // The interactor comes from interactorProvider rather than being built here. If that provider
    // caches, the view model and other users of it share one interactor. Dispatchers and the
    // reader coordinator are both taken from the single dependencies object read above.
    return new CmsStoriesWidgetViewModel(interactorProvider.get(), dependencies.getDispatchers(),
        dependencies.getReaderCoordinator(), new CmsStoriesWidgetViewStateMapper());
  }
}
