/*
 * Supplies the promocode widget API: it fetches the widget dependencies, passes them to the shared
 * CmsPromocodeWidgetContainer singleton and returns what that container provides.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory implements Factory<CmsPromocodeWidgetApi> {
  public final Provider<CmsPromocodeWidgetDependencies> dependenciesProvider;

  public CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory(
      Provider<CmsPromocodeWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public CmsPromocodeWidgetApi get() {
    CmsPromocodeWidgetDependencies dependencies = dependenciesProvider.get();
    // The shared container is initialized with the dependencies before the API is handed out.
    DoubleCheckContainer container = CmsPromocodeWidgetContainer.INSTANCE;
    container.init(dependencies);
    // provide() is not typed to the API, so the cast throws ClassCastException if the container
    // yields anything else.
    return (CmsPromocodeWidgetApi) container.provide();
  }
}
