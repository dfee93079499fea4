/*
 * Supplies an ApiGatewayRetrofitFactory with the "v2/" path prefix instead of the sibling
 * factory's "v1/". Construction happens inline in get() rather than through a static helper. Each
 * get() resolves all eight providers in turn and substitutes IDENTITY_EXPERIMENTS_HEADER_RESOLVER
 * when the optional resolver is empty. The server name is taken from the NetClientConfig.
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

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

import okhttp3.OkHttpClient;

import ru.talrolor.di.DaggerAppComponent$PresentJdkOptionalInstanceProvider;

public final class RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory implements Factory {
  public final Provider<DeliveryTypeProvider> deliveryTypeProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<TokenProvider> tokenProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<Optional<ExperimentsHeaderResolver>> experimentsHeaderResolverProvider;

  public final Provider<SnowPlowHealthMetrics> healthMetricsProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<OkHttpClient> baseOkHttpClientProvider;

  /**
   * Accepts concrete provider types and stores them under the wider Provider field types; the
   * module argument is not kept. Dagger's DelegateFactory throws IllegalStateException from get()
   * until its delegate has been set, so get() on this factory fails until then.
   */
  public RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory(RetrofitFactoryModule module,
      DelegateFactory netClientConfigProvider, Provider deliveryTypeProvider, Provider tokenProvider,
      Provider togglesRepositoryProvider,
      DaggerAppComponent$PresentJdkOptionalInstanceProvider experimentsHeaderResolverProvider,
      Provider healthMetricsProvider, DelegateFactory loggerProvider, Provider baseOkHttpClientProvider) {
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
    // Every provider is read before the fallback and construction, so a failure in any of them
    // stops the call early.
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    DeliveryTypeProvider deliveryType = deliveryTypeProvider.get();
    TokenProvider token = tokenProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    Optional<ExperimentsHeaderResolver> experimentsHeaderResolver = experimentsHeaderResolverProvider.get();
    SnowPlowHealthMetrics healthMetrics = healthMetricsProvider.get();
    LentaLogger logger = loggerProvider.get();
    OkHttpClient baseOkHttpClient = baseOkHttpClientProvider.get();
    // Example: with Optional.empty() the resolver becomes IDENTITY_EXPERIMENTS_HEADER_RESOLVER; a
    // present resolver passes through unchanged.
    ExperimentsHeaderResolver resolver = experimentsHeaderResolver.orElse(RetrofitFactoryModuleKt.IDENTITY_EXPERIMENTS_HEADER_RESOLVER);
    // Same arguments as the v1 construction; only the "v2/" prefix differs.
    return new ApiGatewayRetrofitFactory(netClientConfig, deliveryType, token,
        netClientConfig.getApiGatewayServerName(), togglesRepository, resolver, healthMetrics, logger,
        baseOkHttpClient, "v2/");
  }
}
