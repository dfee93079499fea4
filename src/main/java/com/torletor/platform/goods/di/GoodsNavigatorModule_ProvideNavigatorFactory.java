/*
 * Wraps the Android goods navigation into a GoodsNavigator for injection, building a fresh wrapper
 * on each request.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.GoodsNavigator;
import com.torletor.platform.goods.api.GoodsAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsNavigatorModule_ProvideNavigatorFactory implements Factory {
  public final Provider<GoodsAndroidNavigation> androidNavigationProvider;

  /**
   * The module argument is not kept.
   */
  public GoodsNavigatorModule_ProvideNavigatorFactory(GoodsNavigatorModule module,
      Provider<GoodsAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    // The navigation is resolved per call, so each navigator wraps whatever its provider returns
    // at that moment.
    return new GoodsNavigator(androidNavigationProvider.get());
  }
}
