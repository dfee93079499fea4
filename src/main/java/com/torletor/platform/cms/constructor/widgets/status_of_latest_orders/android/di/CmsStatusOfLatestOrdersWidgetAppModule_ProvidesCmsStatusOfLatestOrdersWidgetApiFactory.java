/*
 * Dagger factory that publishes the latest-orders widget API. Each get fetches the dependencies,
 * checks them for null, initialises the shared widget container with them and then asks that
 * container for the API.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetApiFactory
    implements Factory {
  public final Provider<CmsStatusOfLatestOrdersWidgetDependencies> dependenciesProvider;

  public CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetApiFactory(
      Provider<CmsStatusOfLatestOrdersWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsStatusOfLatestOrdersWidgetDependencies dependencies = dependenciesProvider.get();
    dependencies.getClass();
    DoubleCheckContainer container = CmsStatusOfLatestOrdersWidgetContainer.INSTANCE;
    // init runs before provide on every call, so the container holds dependencies before it is
    // asked for the API.
    container.init(dependencies);
    return (CmsStatusOfLatestOrdersWidgetApi) container.provide();
  }
}
