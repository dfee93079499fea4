/*
 * Builds a new CmsStatusOfLatestOrdersWidgetViewModel on each get() call from the widget
 * dependencies and the interactor, both taken from their providers. The view model receives the
 * interactor, the dispatchers read from the dependencies, and a freshly constructed
 * CmsStatusOfLatestOrdersWidgetViewStateMapper, so no mapper is shared between view models.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsStatusOfLatestOrdersWidgetModule_CmsStatusOfLatestOrdersWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsStatusOfLatestOrdersWidgetDependencies> dependenciesProvider;

  public final Provider<CmsStatusOfLatestOrdersWidgetInteractor> interactorProvider;

  /**
   * The dependencies arrive as an InstanceFactory, which wraps one fixed instance, while the
   * interactor provider may be any Provider.
   */
  public CmsStatusOfLatestOrdersWidgetModule_CmsStatusOfLatestOrdersWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    CmsStatusOfLatestOrdersWidgetDependencies dependencies = dependenciesProvider.get();
    // Both providers are resolved again on every get(); this factory caches neither result.
    CmsStatusOfLatestOrdersWidgetInteractor interactor = interactorProvider.get();
    return new CmsStatusOfLatestOrdersWidgetViewModel(interactor, dependencies.getDispatchers(),
        new CmsStatusOfLatestOrdersWidgetViewStateMapper());
  }
}
