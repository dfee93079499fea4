/*
 * Provides the status widget API through the process-wide CmsStatusWidgetContainer singleton.
 * get() resolves the dependencies, passes them to the container's init and then casts what
 * provide() returns. init has to run before provide, and every get() repeats both calls on the
 * same shared container.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetApiFactory implements Factory<CmsStatusWidgetApi> {
  public final Provider<CmsStatusWidgetDependencies> dependenciesProvider;

  public CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetApiFactory(
      Provider<CmsStatusWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public CmsStatusWidgetApi get() {
    CmsStatusWidgetDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CmsStatusWidgetContainer.INSTANCE;
    container.init(dependencies);
    return (CmsStatusWidgetApi) container.provide();
  }
}
