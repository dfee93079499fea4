/*
 * Supplies the ApiGatewayRetrofitFactory that uses the "v1/" path prefix. get() reads one value
 * from each of the eight providers and passes them, with the stored module, to the static
 * provideApiGatewayRetrofitFactory, which does the construction. create() is the static entry
 * point that wires the providers in. The gateway server name comes from the NetClientConfig
 * itself.
 */
package com.torletor.platform.netclient.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.DeliveryTypeProvider;
import com.torletor.platform.netclient.ExperimentsHeaderResolver;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

import okhttp3.OkHttpClient;

/**
 * Keeps one provider per input of ApiGatewayRetrofitFactory and resolves each of them again on
 * every get().
 */
public final class RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory implements Factory {
  public final RetrofitFactoryModule module;

  public final Provider<DeliveryTypeProvider> deliveryTypeProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<TokenProvider> tokenProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The resolver may be absent; an empty Optional falls back to
   * IDENTITY_EXPERIMENTS_HEADER_RESOLVER in provideApiGatewayRetrofitFactory.
   */
  public final Provider<Optional<ExperimentsHeaderResolver>> experimentsHeaderResolverProvider;

  public final Provider<SnowPlowHealthMetrics> healthMetricsProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<OkHttpClient> baseOkHttpClientProvider;

  public RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory(
      RetrofitFactoryModule module, Provider<NetClientConfig> netClientConfigProvider,
      Provider<DeliveryTypeProvider> deliveryTypeProvider, Provider<TokenProvider> tokenProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<Optional<ExperimentsHeaderResolver>> experimentsHeaderResolverProvider,
      Provider<SnowPlowHealthMetrics> healthMetricsProvider, Provider<LentaLogger> loggerProvider,
      Provider<OkHttpClient> baseOkHttpClientProvider) {
    this.module = module;
    this.netClientConfigProvider = netClientConfigProvider;
    this.deliveryTypeProvider = deliveryTypeProvider;
    this.tokenProvider = tokenProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.experimentsHeaderResolverProvider = experimentsHeaderResolverProvider;
    this.healthMetricsProvider = healthMetricsProvider;
    this.loggerProvider = loggerProvider;
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
  }

  @Override
  public final Object get() {
    // All eight providers are read in the helper's parameter order before any construction begins,
    // so an exception from any of them aborts the whole call.
    return provideApiGatewayRetrofitFactory(module, netClientConfigProvider.get(), deliveryTypeProvider.get(), tokenProvider.get(), togglesRepositoryProvider.get(), experimentsHeaderResolverProvider.get(), healthMetricsProvider.get(), loggerProvider.get(), baseOkHttpClientProvider.get());
  }

  /**
   * Static, so the same construction can run on plain values instead of providers.
   */
  public static ApiGatewayRetrofitFactory provideApiGatewayRetrofitFactory(
      RetrofitFactoryModule instance, NetClientConfig netClientConfig,
      DeliveryTypeProvider deliveryTypeProvider, TokenProvider tokenProvider,
      TogglesRepository togglesRepository,
      Optional<ExperimentsHeaderResolver> experimentsHeaderResolver,
      SnowPlowHealthMetrics healthMetrics, LentaLogger logger, OkHttpClient baseOkHttpClient) {
    // Example: Optional.empty() yields IDENTITY_EXPERIMENTS_HEADER_RESOLVER, while a present
    // resolver is used unchanged.
    ExperimentsHeaderResolver resolver = experimentsHeaderResolver.orElse(RetrofitFactoryModuleKt.IDENTITY_EXPERIMENTS_HEADER_RESOLVER);
    // netClientConfig is passed both as itself and as the source of the gateway server name; "v1/"
    // is the only argument that differs from the V2 factory's construction.
    return new ApiGatewayRetrofitFactory(netClientConfig, deliveryTypeProvider, tokenProvider,
        netClientConfig.getApiGatewayServerName(), togglesRepository, resolver, healthMetrics, logger,
        baseOkHttpClient, "v1/");
  }

  /**
   * Takes its arguments in the constructor's order, with netClientConfigProvider ahead of
   * deliveryTypeProvider, and forwards them unchanged.
   */
  public static RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory create(RetrofitFactoryModule module, Provider<NetClientConfig> netClientConfigProvider, Provider<DeliveryTypeProvider> deliveryTypeProvider, Provider<TokenProvider> tokenProvider, Provider<TogglesRepository> togglesRepositoryProvider, Provider<Optional<ExperimentsHeaderResolver>> experimentsHeaderResolverProvider, Provider<SnowPlowHealthMetrics> healthMetricsProvider, Provider<LentaLogger> loggerProvider, Provider<OkHttpClient> baseOkHttpClientProvider) {
    return new RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory(module, netClientConfigProvider, deliveryTypeProvider, tokenProvider, togglesRepositoryProvider, experimentsHeaderResolverProvider, healthMetricsProvider, loggerProvider, baseOkHttpClientProvider);
  }
}
