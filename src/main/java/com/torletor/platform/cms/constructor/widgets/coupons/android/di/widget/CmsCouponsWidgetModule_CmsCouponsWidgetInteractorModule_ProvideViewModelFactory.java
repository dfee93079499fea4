/*
 * Builds a coupons widget view model on each get() call. It pulls the widget dependencies and the
 * interactor from their providers, then combines the interactor, the dependencies' dispatchers and
 * a new view-state mapper made from the context and the toggles repository. Nothing is cached
 * here, so each call yields a new view model and a new mapper.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.coupons.CouponsWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsCouponsWidgetModule_CmsCouponsWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsCouponsWidgetDependencies> dependenciesProvider;

  public final Provider<CmsCouponsWidgetInteractor> interactorProvider;

  /**
   * The dependencies argument is an InstanceFactory, which always returns the one instance it
   * wraps, while the interactor comes from a general Provider.
   */
  public CmsCouponsWidgetModule_CmsCouponsWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory<CmsCouponsWidgetDependencies> dependenciesProvider,
      Provider<CmsCouponsWidgetInteractor> interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    CmsCouponsWidgetDependencies dependencies = dependenciesProvider.get();
    CmsCouponsWidgetInteractor interactor = interactorProvider.get();
    // The mapper is built inline from the same dependencies instance read above, so it is never
    // shared between two view models.
    return new CmsCouponsWidgetViewModel(interactor, dependencies.getDispatchers(),
        new CouponsWidgetViewStateMapper(dependencies.getContext(), dependencies.getTogglesRepository()));
  }
}
