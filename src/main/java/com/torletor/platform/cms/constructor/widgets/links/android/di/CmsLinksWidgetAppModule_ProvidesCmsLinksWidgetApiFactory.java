/*
 * Supplies the links widget API by resolving the dependencies, passing them to the shared
 * CmsLinksWidgetContainer singleton, and returning what the container provides, cast to
 * CmsLinksWidgetApi.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetApiFactory implements Factory<CmsLinksWidgetApi> {
  public final Provider<CmsLinksWidgetDependencies> dependenciesProvider;

  public CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetApiFactory(
      Provider<CmsLinksWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public CmsLinksWidgetApi get() {
    CmsLinksWidgetDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CmsLinksWidgetContainer.INSTANCE;
    // init receives the dependencies before provide is called. Because INSTANCE is one shared
    // object, every get call passes dependencies to the same container.
    container.init(dependencies);
    // The cast throws ClassCastException if the container returns anything other than a
    // CmsLinksWidgetApi.
    return (CmsLinksWidgetApi) container.provide();
  }
}
