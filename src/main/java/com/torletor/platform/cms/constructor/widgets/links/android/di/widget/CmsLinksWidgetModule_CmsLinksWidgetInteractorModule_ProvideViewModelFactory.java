/*
 * Dagger factory that builds a fresh CmsLinksWidgetViewModel on every get() from the interactor
 * provider, the dispatchers held by the widget dependencies, and a new view-state mapper.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsLinksWidgetModule_CmsLinksWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsLinksWidgetDependencies> dependenciesProvider;

  public final Provider<CmsLinksWidgetInteractor> interactorProvider;

  /**
   * The dependencies come as a Dagger InstanceFactory, which returns the one instance it wraps,
   * while the interactor provider may hand out a new interactor on each call.
   */
  public CmsLinksWidgetModule_CmsLinksWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider, Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    CmsLinksWidgetDependencies dependencies = dependenciesProvider.get();
    CmsLinksWidgetInteractor interactor = interactorProvider.get();
    // Each view model gets its own mapper instance.
    return new CmsLinksWidgetViewModel(interactor, dependencies.getDispatchers(),
        new CmsLinksWidgetViewStateMapper());
  }
}
