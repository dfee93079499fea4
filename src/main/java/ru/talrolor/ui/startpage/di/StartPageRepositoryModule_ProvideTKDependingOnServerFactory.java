/*
 * Chooses an integer by server environment: each get() call asks the ApiGatewayServerManager for
 * its server name and returns a boxed value.
 */
package ru.talrolor.ui.startpage.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.network.ApiGatewayServerManager;

public final class StartPageRepositoryModule_ProvideTKDependingOnServerFactory implements Factory {
  public final Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider;

  public StartPageRepositoryModule_ProvideTKDependingOnServerFactory(
      StartPageRepositoryModule module,
      Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider) {
    this.apiGatewayServerManagerProvider = apiGatewayServerManagerProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayServerManager manager = apiGatewayServerManagerProvider.get();
    // Uses an identity comparison with the Production constant: Production gives 124, and any
    // other environment or null gives 71.
    return manager.getServerName() == ApiGatewayServerManager.ServerEnvironment.Production ? 124 : 71;
  }
}
