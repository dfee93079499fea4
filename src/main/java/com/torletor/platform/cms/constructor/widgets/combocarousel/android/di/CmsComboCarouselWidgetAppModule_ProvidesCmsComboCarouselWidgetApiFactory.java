/*
 * Supplies the combo carousel widget API from a shared singleton container, handing that container
 * the current dependencies first.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory implements Factory {
  public final Provider<CmsComboCarouselWidgetDependencies> dependenciesProvider;

  public CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory(
      Provider<CmsComboCarouselWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsComboCarouselWidgetDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CmsComboCarouselWidgetContainer.INSTANCE;
    // Runs on every get, before provide, so the container has dependencies when it builds the API.
    container.init(dependencies);
    // provide returns Object, so the result is cast to the API type.
    return (CmsComboCarouselWidgetApi) container.provide();
  }
}
