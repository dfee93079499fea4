/*
 * Supplies a ShareCartRepositoryImpl from dispatchers, a ShareApi, a logger and network config,
 * and builds a new repository on each get(). The logger and config providers are DelegateFactory
 * instances, so get() depends on the component having set their delegates first.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.ShareCartRepositoryImpl;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.ShareApi;

public final class CoreCartModule_ProvideShareCartRepository$cart_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<ShareApi> shareApiProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public CoreCartModule_ProvideShareCartRepository$cart_androidFactory(CoreCartModule module,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      Provider shareApiProvider, DelegateFactory netClientConfigProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.shareApiProvider = shareApiProvider;
    this.netClientConfigProvider = netClientConfigProvider;
  }

  @Override
  public final Object get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    ShareApi shareApi = shareApiProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    // The constructor takes ShareApi before the logger and config last, unlike the order in which
    // the providers are read.
    return new ShareCartRepositoryImpl(dispatchers, shareApi, logger, netClientConfig);
  }
}
