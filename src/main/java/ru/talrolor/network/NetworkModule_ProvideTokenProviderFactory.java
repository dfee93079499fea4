/*
 * Builds a NetworkStorageTokenProvider on top of NetworkStorageApi. Both Providers are stored at
 * construction, and both are resolved on each get() before the token provider is created. Each
 * call returns a new instance, so sharing one depends on how the binding is scoped.
 */
package ru.talrolor.network;

import com.torletor.platform.mockinterceptor.TokenOverrideDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkModule_ProvideTokenProviderFactory implements Factory {
  public final Provider<NetworkStorageApi> networkStorageApiProvider;

  public final Provider<TokenOverrideDataSource> tokenOverrideDataSourceProvider;

  public NetworkModule_ProvideTokenProviderFactory(NetworkModule module,
      Provider<NetworkStorageApi> networkStorageApiProvider,
      Provider<TokenOverrideDataSource> tokenOverrideDataSourceProvider) {
    this.networkStorageApiProvider = networkStorageApiProvider;
    this.tokenOverrideDataSourceProvider = tokenOverrideDataSourceProvider;
  }

  @Override
  public final Object get() {
    NetworkStorageApi networkStorageApi = networkStorageApiProvider.get();
    TokenOverrideDataSource tokenOverrideDataSource = tokenOverrideDataSourceProvider.get();
    // The returned provider is constructed from networkStorageApi alone.
    return new NetworkStorageTokenProvider(networkStorageApi);
  }

  /**
   * This is a static entry point that forwards both Providers to the constructor in the same
   * order.
   */
  public static NetworkModule_ProvideTokenProviderFactory create(NetworkModule module, Provider<NetworkStorageApi> networkStorageApiProvider, Provider<TokenOverrideDataSource> tokenOverrideDataSourceProvider) {
    return new NetworkModule_ProvideTokenProviderFactory(module, networkStorageApiProvider, tokenOverrideDataSourceProvider);
  }
}
