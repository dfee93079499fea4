/*
 * Supplies a PollPaymentUrlMetaInfoUseCase wrapping a PayApi from the injected provider; each get
 * call fetches the API and constructs a new use case.
 */
package com.yandex.pay.domain.usecases;

import com.yandex.pay.data.network.pay.PayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollPaymentUrlMetaInfoUseCase_Factory implements Factory<PollPaymentUrlMetaInfoUseCase> {
  public final Provider<PayApi> apiProvider;

  public PollPaymentUrlMetaInfoUseCase_Factory(Provider<PayApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final PollPaymentUrlMetaInfoUseCase get() {
    return new PollPaymentUrlMetaInfoUseCase(apiProvider.get());
  }
}
