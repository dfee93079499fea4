/*
 * Dagger factory for the network-environment notifier. get() resolves the API-gateway manager and
 * the server manager right away, then builds an EnvironmentChangeNotifier from them together with
 * the AppContainer provider itself. Passing the provider rather than a resolved container leaves
 * it to the notifier to decide when, or whether, to resolve the container.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.network.ApiGatewayServerManager;
import ru.talrolor.network.ServerManager;

public final class KmpAppRootModule_ProvideAppNetworkEnvironmentNotifierFactory implements Factory {
    /**
     * Kept as a provider and forwarded unresolved. The two manager providers below are called
     * during get().
     */
    public final Provider<AppContainer> appContainerProvider;
    public final Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider;
    public final Provider<ServerManager> serverManagerProvider;

    public KmpAppRootModule_ProvideAppNetworkEnvironmentNotifierFactory(Provider<AppContainer> appContainerProvider, Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider, Provider<ServerManager> serverManagerProvider) {
        this.appContainerProvider = appContainerProvider;
        this.apiGatewayServerManagerProvider = apiGatewayServerManagerProvider;
        this.serverManagerProvider = serverManagerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        ApiGatewayServerManager apiGatewayServerManager = this.apiGatewayServerManagerProvider.get();
        ServerManager serverManager = this.serverManagerProvider.get();
        // Each call creates a new notifier. It receives whichever manager instances their
        // providers return at that moment.
        return new EnvironmentChangeNotifier(this.appContainerProvider, apiGatewayServerManager, serverManager);
    }

  public static KmpAppRootModule_ProvideAppNetworkEnvironmentNotifierFactory create(Provider<AppContainer> appContainerProvider, Provider<ApiGatewayServerManager> apiGatewayServerManagerProvider, Provider<ServerManager> serverManagerProvider) {
    return new KmpAppRootModule_ProvideAppNetworkEnvironmentNotifierFactory(appContainerProvider, apiGatewayServerManagerProvider, serverManagerProvider);
  }
}
