/*
 * Produces the text widget API by passing the current dependencies into the CmsTextWidgetContainer
 * singleton and returning what the container provides.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class CmsTextWidgetAppModule_ProvidesCmsTextWidgetApiFactory implements Factory {
  public final Provider<CmsTextWidgetDependencies> dependenciesProvider;

  public CmsTextWidgetAppModule_ProvidesCmsTextWidgetApiFactory(
      Provider<CmsTextWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsTextWidgetDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CmsTextWidgetContainer.INSTANCE;
    // init must run before provide so the container has dependencies to build from. It runs on
    // every get(), so what a repeated init does is up to the container.
    container.init(dependencies);
    return (CmsTextWidgetApi) container.provide();
  }
}
