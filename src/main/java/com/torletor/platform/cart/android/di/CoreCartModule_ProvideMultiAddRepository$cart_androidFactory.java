/*
 * Assembles a MultiAddRepositoryImpl from a logger, the dispatchers, the goods mapper, the cart
 * JRPC network interface and the toggles repository. Providers are stored at construction and
 * resolved together on each get(), which returns a new repository every time.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.MultiAddRepositoryImpl;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCartModule_ProvideMultiAddRepository$cart_androidFactory implements Factory {
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  public final Provider<CartJrpcNetInterface> jrpcNetInterfaceProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The logger arrives as a DelegateFactory, so its delegate has to be set before get() is first
   * called; otherwise resolving it throws IllegalStateException.
   */
  public CoreCartModule_ProvideMultiAddRepository$cart_androidFactory(CoreCartModule module,
      DelegateFactory loggerProvider, Provider dispatchersProvider,
      Provider goodsMapperProvider,
      Provider jrpcNetInterfaceProvider,
      Provider togglesRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.goodsMapperProvider = goodsMapperProvider;
    this.jrpcNetInterfaceProvider = jrpcNetInterfaceProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    LentaLogger logger = loggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    CartJrpcNetInterface jrpcNetInterface = jrpcNetInterfaceProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // Here the argument order matches the resolution order above, with the logger first, as
    // MultiAddRepositoryImpl's constructor expects.
    return new MultiAddRepositoryImpl(logger, dispatchers, goodsMapper, jrpcNetInterface, togglesRepository);
  }
}
