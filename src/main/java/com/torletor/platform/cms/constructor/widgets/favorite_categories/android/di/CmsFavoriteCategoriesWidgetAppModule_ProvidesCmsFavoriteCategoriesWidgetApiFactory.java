/*
 * Obtains the favorite-categories widget API through a shared singleton container. Each get()
 * reads the dependencies, passes them to the container's init and then asks the container for the
 * API. Because the container is one static instance, every call goes through the same object, and
 * init is called again on each get().
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory implements Factory {
  public final Provider<CmsFavoriteCategoriesWidgetDependencies> dependenciesProvider;

  public CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory(
      Provider<CmsFavoriteCategoriesWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsFavoriteCategoriesWidgetDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CmsFavoriteCategoriesWidgetContainer.INSTANCE;
    container.init(dependencies);
    // The cast throws ClassCastException if the container returns something other than a
    // CmsFavoriteCategoriesWidgetApi.
    return (CmsFavoriteCategoriesWidgetApi) container.provide();
  }
}
