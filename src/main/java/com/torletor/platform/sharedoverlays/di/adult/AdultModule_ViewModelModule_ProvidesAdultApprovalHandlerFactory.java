/*
 * Builds a new AdultApprovalHandler on each get() call. Its four collaborators are read from the
 * shared overlay dependencies: the cached user repository, the cart repository, the router and the
 * goods-to-order checker.
 */
package com.torletor.platform.sharedoverlays.di.adult;

import com.torletor.platform.sharedoverlays.adult.AdultApprovalHandler;
import com.torletor.platform.sharedoverlays.di.SharedOverlayDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AdultModule_ViewModelModule_ProvidesAdultApprovalHandlerFactory implements Factory {
  public final Provider<SharedOverlayDependencies> dependenciesProvider;

  public AdultModule_ViewModelModule_ProvidesAdultApprovalHandlerFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The dependencies object is fetched once and then queried for each argument, so all four
    // getters are called on the same instance.
    SharedOverlayDependencies dependencies = dependenciesProvider.get();
    return new AdultApprovalHandler(dependencies.getCachedUserRepository(), dependencies.getCartRepository(),
        dependencies.getRouter(), dependencies.getShouldShowGoodsToOrderChecker());
  }
}
