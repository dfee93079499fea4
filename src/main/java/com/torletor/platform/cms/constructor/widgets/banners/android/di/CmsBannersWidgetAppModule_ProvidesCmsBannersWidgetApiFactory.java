/*
 * Supplies the banners widget API by resolving the widget dependencies, passing them to the shared
 * CmsBannersWidgetContainer singleton, and returning what that container provides, cast to
 * CmsBannersWidgetApi.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetApiFactory implements Factory {
  public final Provider<CmsBannersWidgetDependencies> dependenciesProvider;

  public CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetApiFactory(
      Provider<CmsBannersWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsBannersWidgetDependencies dependencies = dependenciesProvider.get();
    // The container is initialized with the dependencies before the API is taken from it.
    DoubleCheckContainer container = CmsBannersWidgetContainer.INSTANCE;
    container.init(dependencies);
    // The cast throws ClassCastException if the container provides anything other than a
    // CmsBannersWidgetApi.
    return (CmsBannersWidgetApi) container.provide();
  }
}
