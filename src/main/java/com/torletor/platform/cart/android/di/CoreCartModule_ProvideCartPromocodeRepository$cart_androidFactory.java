/*
 * Assembles CartPromocodeRepositoryImpl from six dependencies. The constructor stores the
 * providers, and get() pulls one value from each and passes them in the implementation's
 * constructor order. The net client config and the logger come through DelegateFactory, CartApi
 * comes through the module's own not-null-checked factory, and the rest come through plain
 * providers.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.CartPromocodeRepositoryImpl;
import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CartApi;

public final class CoreCartModule_ProvideCartPromocodeRepository$cart_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<CoreCartNetInterface> coreCartNetInterfaceProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CartApi> cartApiProvider;

  /**
   * The DelegateFactory parameters forward to delegates that Dagger sets after construction, so
   * get() must not run before those are set, and the raw Provider parameters are assigned
   * unchecked.
   */
  public CoreCartModule_ProvideCartPromocodeRepository$cart_androidFactory(CoreCartModule module,
      Provider dispatchersProvider, DelegateFactory netClientConfigProvider,
      Provider coreCartNetInterfaceProvider, DelegateFactory loggerProvider,
      Provider togglesRepositoryProvider,
      CoreCartModule_ProvideCartApi$cart_androidFactory cartApiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.coreCartNetInterfaceProvider = coreCartNetInterfaceProvider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cartApiProvider = cartApiProvider;
  }

  @Override
  public final Object get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    CoreCartNetInterface coreCartNetInterface = coreCartNetInterfaceProvider.get();
    LentaLogger logger = loggerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CartApi cartApi = cartApiProvider.get();
    // The order here is coreCartNetInterface, dispatchers, netClientConfig, cartApi,
    // togglesRepository, logger, which differs from the field order. The six types all differ, so
    // a misordered call will not compile.
    return new CartPromocodeRepositoryImpl(coreCartNetInterface, dispatchers, netClientConfig,
        cartApi, togglesRepository, logger);
  }
}
