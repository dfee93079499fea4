/*
 * Supplies a B2BUrlPolicy built from the ApiGatewayServers and MonolitServers values. Each get()
 * resolves both providers and returns a new policy.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy;
import com.torletor.platform.netclient.ApiGatewayServers;
import com.torletor.platform.netclient.MonolitServers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeeplinkModule_ProvideB2BUrlPolicyFactory implements Factory {
  public final Provider<ApiGatewayServers> apiGatewayServersProvider;

  public final Provider<MonolitServers> monolitServersProvider;

  public DeeplinkModule_ProvideB2BUrlPolicyFactory(DeeplinkModule module,
      Provider apiGatewayServersProvider,
      Provider monolitServersProvider) {
    this.apiGatewayServersProvider = apiGatewayServersProvider;
    this.monolitServersProvider = monolitServersProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayServers apiGatewayServers = apiGatewayServersProvider.get();
    MonolitServers monolitServers = monolitServersProvider.get();
    // The third constructor argument is a constant false, so every policy from this factory
    // carries the same flag no matter which servers are supplied.
    return new B2BUrlPolicy(apiGatewayServers, monolitServers, false);
  }

  /**
   * Same as calling the constructor with these three arguments.
   */
  public static DeeplinkModule_ProvideB2BUrlPolicyFactory create(DeeplinkModule module, Provider apiGatewayServersProvider, Provider monolitServersProvider) {
    return new DeeplinkModule_ProvideB2BUrlPolicyFactory(module, apiGatewayServersProvider, monolitServersProvider);
  }
}
