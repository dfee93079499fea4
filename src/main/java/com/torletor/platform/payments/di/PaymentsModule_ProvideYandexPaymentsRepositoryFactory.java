package com.torletor.platform.payments.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge;
import com.torletor.platform.payments.repository.YandexPaymentsRepository;
import com.torletor.platform.payments.repository.YandexPaymentsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentsModule_ProvideYandexPaymentsRepositoryFactory implements Factory<YandexPaymentsRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<YandexPayLaunchBridge> launchBridgeProvider;

  public PaymentsModule_ProvideYandexPaymentsRepositoryFactory(PaymentsModule module,
      Provider<Context> contextProvider, Provider<BrandConfigProvider> brandConfigProvider,
      Provider<LentaLogger> loggerProvider, Provider<YandexPayLaunchBridge> launchBridgeProvider) {
    this.contextProvider = contextProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.loggerProvider = loggerProvider;
    this.launchBridgeProvider = launchBridgeProvider;
  }

  @Override
  public YandexPaymentsRepository get() {
    return new YandexPaymentsRepositoryImpl(contextProvider.get(), brandConfigProvider.get(),
        loggerProvider.get(), launchBridgeProvider.get());
  }
}
