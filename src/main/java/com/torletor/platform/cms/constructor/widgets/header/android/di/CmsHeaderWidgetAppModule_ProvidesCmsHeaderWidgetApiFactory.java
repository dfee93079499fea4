/*
 * Supplies the header widget API by taking the dependencies from the injected provider, handing
 * them to the shared container object and returning what the container provides. Each call to get
 * repeats both steps.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetApiFactory implements Factory {
  // Source of the dependencies; it is queried once on every get call.
  public final Provider<CmsHeaderWidgetDependencies> dependenciesProvider;

  public CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetApiFactory(
      Provider<CmsHeaderWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsHeaderWidgetDependencies dependencies = dependenciesProvider.get();
    // The shared container has to be initialized with the dependencies before it provides the API.
    DoubleCheckContainer container = CmsHeaderWidgetContainer.INSTANCE;
    container.init(dependencies);
    // The cast only narrows the Object from provide; whether that is a new or a reused instance is
    // up to the container.
    return (CmsHeaderWidgetApi) container.provide();
  }
}
