/*
 * Supplies an OrderRepositoryImpl to the dependency graph by reading eight providers and passing
 * their values to the repository constructor. Providers are read in field order on every get(),
 * and a new repository is built each time. This factory keeps no instance between calls. The
 * netClientConfig and logger providers arrive as Dagger DelegateFactory instances, so get() can
 * only succeed once the component has assigned their delegates.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.cart.android.OrderRepositoryImpl;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.OrderApi;
import org.openapitools.client.apis.PurchasesApi;

public final class CoreCartModule_ProvideOrderRepositoryFactory implements Factory {
  public final Provider<CoreCartNetInterface> coreCartNetInterfaceProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  public final Provider<OrderApi> orderApiProvider;

  /**
   * Typed as the concrete PurchasesApi factory rather than Provider<PurchasesApi>, so its get()
   * returns Object and must be cast where it is read.
   */
  public final CoreCartModule_ProvidePurchasesApi$cart_androidFactory purchasesApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The netClientConfig and logger parameters are DelegateFactory instances; calling get() on one
   * before its delegate is set throws IllegalStateException.
   */
  public CoreCartModule_ProvideOrderRepositoryFactory(CoreCartModule module,
      Provider coreCartNetInterfaceProvider,
      Provider dispatchersProvider, DelegateFactory netClientConfigProvider,
      Provider goodsMapperProvider, CoreCartModule_ProvideOrderApi$cart_androidFactory orderApiProvider,
      CoreCartModule_ProvidePurchasesApi$cart_androidFactory purchasesApiProvider,
      DelegateFactory loggerProvider,
      Provider togglesRepositoryProvider) {
    this.coreCartNetInterfaceProvider = coreCartNetInterfaceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.goodsMapperProvider = goodsMapperProvider;
    this.orderApiProvider = orderApiProvider;
    this.purchasesApiProvider = purchasesApiProvider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    CoreCartNetInterface coreCartNetInterface = coreCartNetInterfaceProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    OrderApi orderApi = orderApiProvider.get();
    // The cast is needed because purchasesApiProvider.get() is typed as Object; it would fail only
    // if that factory returned something other than a PurchasesApi.
    PurchasesApi purchasesApi = (PurchasesApi) purchasesApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // The arguments follow OrderRepositoryImpl's parameter order, not the order the providers were
    // read in: netClientConfig comes before dispatchers, and orderApi comes last.
    return new OrderRepositoryImpl(coreCartNetInterface, netClientConfig, dispatchers, goodsMapper, purchasesApi, logger, togglesRepository, orderApi);
  }
}
