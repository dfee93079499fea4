/*
 * Dagger factory that builds a new status widget view model on each get call. It takes the widget
 * dependencies and the interactor from their providers, checks both for null, and combines the
 * interactor, the dependencies' dispatchers and a new view state mapper.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsStatusWidgetModule_CmsStatusWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsStatusWidgetDependencies> dependenciesProvider;

  public final Provider<CmsStatusWidgetInteractor> interactorProvider;

  public CmsStatusWidgetModule_CmsStatusWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    CmsStatusWidgetDependencies dependencies = this.dependenciesProvider.get();
    CmsStatusWidgetInteractor interactor = this.interactorProvider.get();
    // Calling getClass on a null reference throws NullPointerException. A missing dependency or
    // interactor therefore fails here, after both providers have already been called and before
    // the view model is built.
    dependencies.getClass();
    interactor.getClass();
    return new CmsStatusWidgetViewModel(interactor, dependencies.getDispatchers(), new CmsStatusWidgetViewStateMapper());
  }
}
