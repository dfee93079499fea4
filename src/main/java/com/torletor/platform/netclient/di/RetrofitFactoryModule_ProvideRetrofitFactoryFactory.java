/*
 * Supplies a RetrofitFactory built from the client config, a session invalidation requester, a
 * token provider, the toggles repository and a base OkHttpClient. On each call, get() resolves
 * every one of the five providers once and passes the values straight to the constructor, with no
 * defaults and no derived values. create() wires the providers in.
 */
package com.torletor.platform.netclient.di;

import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.SessionInvalidationRequester;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Unlike the API gateway factories, this one takes a session invalidation requester and no health
 * metrics, logger, experiments resolver or path prefix.
 */
public final class RetrofitFactoryModule_ProvideRetrofitFactoryFactory implements Factory {
  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<SessionInvalidationRequester> sessionInvalidationRequesterProvider;

  public final Provider<TokenProvider> tokenProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<OkHttpClient> baseOkHttpClientProvider;

  /**
   * Only netClientConfigProvider arrives typed; the other four come in as raw Provider values
   * stored under the typed fields, and the module argument is not kept.
   */
  public RetrofitFactoryModule_ProvideRetrofitFactoryFactory(RetrofitFactoryModule module,
      Provider<NetClientConfig> netClientConfigProvider, Provider sessionInvalidationRequesterProvider,
      Provider tokenProvider, Provider togglesRepositoryProvider, Provider baseOkHttpClientProvider) {
    this.netClientConfigProvider = netClientConfigProvider;
    this.sessionInvalidationRequesterProvider = sessionInvalidationRequesterProvider;
    this.tokenProvider = tokenProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
  }

  @Override
  public final Object get() {
    // Values are fetched afresh from every provider on each call, so whether instances are shared
    // depends on how those providers behave.
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    SessionInvalidationRequester sessionInvalidationRequester = sessionInvalidationRequesterProvider.get();
    TokenProvider token = tokenProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    OkHttpClient baseOkHttpClient = baseOkHttpClientProvider.get();
    return new RetrofitFactory(netClientConfig, sessionInvalidationRequester, token, togglesRepository, baseOkHttpClient);
  }

  /**
   * Passes the module and the five providers to the constructor in the same order.
   */
  public static RetrofitFactoryModule_ProvideRetrofitFactoryFactory create(RetrofitFactoryModule module, Provider<NetClientConfig> netClientConfigProvider, Provider sessionInvalidationRequesterProvider, Provider tokenProvider, Provider togglesRepositoryProvider, Provider baseOkHttpClientProvider) {
    return new RetrofitFactoryModule_ProvideRetrofitFactoryFactory(module, netClientConfigProvider, sessionInvalidationRequesterProvider, tokenProvider, togglesRepositoryProvider, baseOkHttpClientProvider);
  }
}
