/*
 * Supplies a CheckAuthorizationMiddleware to Dagger. Each get() builds a new one whose only input
 * is the auth status data source from OrderHistoryDependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.CheckAuthorizationMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NavigationModule_ProvideCheckAuthorizationMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public NavigationModule_ProvideCheckAuthorizationMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // No state is kept between calls, so two get() calls yield two distinct middleware objects.
    return new CheckAuthorizationMiddleware(dependencies.getAuthStatusDataSource());
  }
}
