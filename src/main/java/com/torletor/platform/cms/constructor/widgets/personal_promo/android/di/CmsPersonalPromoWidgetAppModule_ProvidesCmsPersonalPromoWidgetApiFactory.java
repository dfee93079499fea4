/*
 * Obtains the personal promo widget API through the shared CmsPersonalPromoWidgetContainer. Each
 * get() first passes the current dependencies to the container's init, then asks it for the API
 * through provide().
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetApiFactory implements Factory {
  public final Provider<CmsPersonalPromoWidgetDependencies> dependenciesProvider;

  public CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetApiFactory(
      Provider<CmsPersonalPromoWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsPersonalPromoWidgetDependencies dependencies = dependenciesProvider.get();
    // INSTANCE is a static field, so every instance of this factory initializes and reads the same
    // container object.
    DoubleCheckContainer container = CmsPersonalPromoWidgetContainer.INSTANCE;
    container.init(dependencies);
    return (CmsPersonalPromoWidgetApi) container.provide();
  }
}
