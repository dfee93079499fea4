/*
 * Builds the closable banner widget's view model. It reads the dependencies once, then combines
 * the interactor from its provider, the dispatchers, and a view-state mapper that gets the Android
 * context and a link predicate over the same dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget;

import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsClosableBannerWidgetModule_CmsClosableBannerWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsClosableBannerWidgetDependencies> dependenciesProvider;

  public final Provider<CmsClosableBannerWidgetInteractor> interactorProvider;

  public CmsClosableBannerWidgetModule_CmsClosableBannerWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    // Fetched once so that the dispatchers, the context and the predicate all come from one
    // dependencies object.
    CmsClosableBannerWidgetDependencies dependencies = dependenciesProvider.get();
    // Each get builds a new view model, mapper and predicate, so any sharing has to come from
    // whatever wraps this factory.
    return new CmsClosableBannerWidgetViewModel(interactorProvider.get(), dependencies.getDispatchers(),
        new CmsClosableBannerWidgetViewStateMapper(dependencies.getContext(),
            new CmsClosableBannerWidgetModule$CmsClosableBannerWidgetInteractorModule$$ExternalSyntheticLambda0(dependencies)));
  }
}
