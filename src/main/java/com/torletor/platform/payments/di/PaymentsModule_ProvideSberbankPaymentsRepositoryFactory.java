package com.torletor.platform.payments.di;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.payments.repository.SberbankPaymentsRepository;
import com.torletor.platform.payments.repository.SberbankPaymentsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentsModule_ProvideSberbankPaymentsRepositoryFactory implements Factory<SberbankPaymentsRepository> {
  public final PaymentsModule module;

  public final Provider<String> apiKeyDebugProvider;

  public final Provider<String> apiKeySemyaProvider;

  public final Provider<String> apiKeyMonetkaProdProvider;

  public final Provider<String> apiKeyMonetkaTestProvider;

  public final Provider<String> apiKeyProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public PaymentsModule_ProvideSberbankPaymentsRepositoryFactory(PaymentsModule module,
      Provider<String> apiKeyDebugProvider, Provider<String> apiKeySemyaProvider,
      Provider<String> apiKeyMonetkaProdProvider, Provider<String> apiKeyMonetkaTestProvider,
      Provider<String> apiKeyProvider, Provider<BrandConfigProvider> brandConfigProvider,
      Provider<NetClientConfig> netClientConfigProvider) {
    this.module = module;
    this.apiKeyDebugProvider = apiKeyDebugProvider;
    this.apiKeySemyaProvider = apiKeySemyaProvider;
    this.apiKeyMonetkaProdProvider = apiKeyMonetkaProdProvider;
    this.apiKeyMonetkaTestProvider = apiKeyMonetkaTestProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.netClientConfigProvider = netClientConfigProvider;
  }

  @Override
  public SberbankPaymentsRepository get() {
    return new SberbankPaymentsRepositoryImpl(module.sberbankOnlineManager,
        apiKeyDebugProvider.get(), apiKeyProvider.get(), apiKeySemyaProvider.get(),
        apiKeyMonetkaProdProvider.get(), apiKeyMonetkaTestProvider.get(),
        brandConfigProvider.get(), netClientConfigProvider.get());
  }
}
