/*
 * Builds a GoodsActionNavigator from the Android navigation object and the toggles repository.
 * Each get asks both providers again and constructs a new navigator, so whether callers share one
 * navigator depends on how this factory is wrapped.
 */
package com.torletor.platform.goods_action;

import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsActionsNavigatorModule_ProvideGoodsActionNavigatorFactory implements Factory {
  public final Provider<GoodsActionAndroidNavigation> androidNavigationProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public GoodsActionsNavigatorModule_ProvideGoodsActionNavigatorFactory(
      Provider<GoodsActionAndroidNavigation> androidNavigationProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The navigation object is resolved before the toggles repository, matching the constructor's
    // parameter order.
    return new GoodsActionNavigator(androidNavigationProvider.get(), togglesRepositoryProvider.get());
  }
}
