/*
 * Assembles a new SharedOverlayDependenciesImpl from four providers: the cached user repository,
 * the cart repository, the router and the goods-to-order checker. Each get() resolves all four in
 * that order and builds a fresh instance.
 */
package com.torletor.platform.sharedoverlays.di;

import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedOverlayModule_ProvidesSharedOverlayDependenciesFactory implements Factory {
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<Router> routerProvider;

  public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;

  /**
   * The user-repository and router providers arrive as DelegateFactory instances, whose targets
   * are set separately. They are stored here without being read, but get() on a DelegateFactory
   * with no delegate set throws IllegalStateException.
   */
  public SharedOverlayModule_ProvidesSharedOverlayDependenciesFactory(
      DelegateFactory cachedUserRepositoryProvider,
      DelegateFactory routerProvider, Provider<CartRepository> cartRepositoryProvider,
      Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider) {
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.routerProvider = routerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
  }

  @Override
  public Object get() {
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    CartRepository cartRepository = cartRepositoryProvider.get();
    Router router = routerProvider.get();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = shouldShowGoodsToOrderCheckerProvider.get();
    // The implementation takes the cart repository before the router, which is the reverse of the
    // constructor's parameter order.
    return new SharedOverlayDependenciesImpl(cachedUserRepository, cartRepository, router, shouldShowGoodsToOrderChecker);
  }
}
