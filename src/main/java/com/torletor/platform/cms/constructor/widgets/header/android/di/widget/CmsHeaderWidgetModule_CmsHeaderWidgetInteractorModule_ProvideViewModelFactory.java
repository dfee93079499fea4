/*
 * Builds a header widget view model on every get call. It uses the interactor from its provider,
 * the dispatchers taken from the dependencies, and a new view state mapper.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsHeaderWidgetModule_CmsHeaderWidgetInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CmsHeaderWidgetDependencies> dependenciesProvider;

  public final Provider<CmsHeaderWidgetInteractor> interactorProvider;

  // The subcomponent factory passes its memoized interactor provider here, so every build within
  // one subcomponent shares one interactor.
  public CmsHeaderWidgetModule_CmsHeaderWidgetInteractorModule_ProvideViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    // Both inputs are resolved on every call, dependencies first. The subcomponent factory wraps
    // this factory in DoubleCheck, so get normally runs once per subcomponent.
    CmsHeaderWidgetDependencies dependencies = dependenciesProvider.get();
    CmsHeaderWidgetInteractor interactor = interactorProvider.get();
    return new CmsHeaderWidgetViewModel(interactor, dependencies.getDispatchers(),
        new CmsHeaderWidgetViewStateMapper());
  }
}
