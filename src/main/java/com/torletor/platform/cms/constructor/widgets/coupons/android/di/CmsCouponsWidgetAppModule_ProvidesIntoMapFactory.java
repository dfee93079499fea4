/*
 * Dagger factory that hands out the object produced by a start-page repository factory, typed as
 * CmsCouponsWidgetApi.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di;

import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetApi;

import dagger.internal.Factory;

import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideStartPageRepositoryFactory;

public final class CmsCouponsWidgetAppModule_ProvidesIntoMapFactory implements Factory {
  public final StartPageRepositoryModule_ProvideStartPageRepositoryFactory apiProvider;

  public CmsCouponsWidgetAppModule_ProvidesIntoMapFactory(
      StartPageRepositoryModule_ProvideStartPageRepositoryFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    // The cast requires the provided object to implement CmsCouponsWidgetApi, otherwise get()
    // throws ClassCastException.
    return (CmsCouponsWidgetApi) apiProvider.get();
  }
}
