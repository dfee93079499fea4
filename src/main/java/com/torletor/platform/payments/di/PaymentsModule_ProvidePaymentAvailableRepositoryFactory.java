package com.torletor.platform.payments.di;

import android.content.Context;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.payments.repository.PaymentAvailableRepositoryImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentsModule_ProvidePaymentAvailableRepositoryFactory implements Factory<PaymentAvailableRepository> {
  public final PaymentsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public PaymentsModule_ProvidePaymentAvailableRepositoryFactory(PaymentsModule module,
      Provider<Context> contextProvider, Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public PaymentAvailableRepository get() {
    return new PaymentAvailableRepositoryImpl(contextProvider.get(), module.sberbankOnlineManager,
        togglesRepositoryProvider.get(), brandConfigProvider.get());
  }
}
