/*
 * Supplies a GetRedirectionConfigUseCase built from a MobilePaymentApiImpl and a SessionConfig,
 * reading both providers anew on each get call.
 */
package com.yandex.pay.domain.usecases;

import com.yandex.pay.SessionConfig;
import com.yandex.pay.data.network.mobpayment.MobilePaymentApiImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetRedirectionConfigUseCase_Factory implements Factory<GetRedirectionConfigUseCase> {
  /**
   * Uses Dagger's own Provider type, unlike configProvider, which uses the javax.inject one; both
   * expose get, so construction treats them alike.
   */
  public final Provider<MobilePaymentApiImpl> apiProvider;

  public final javax.inject.Provider<SessionConfig> configProvider;

  public GetRedirectionConfigUseCase_Factory(Provider<MobilePaymentApiImpl> apiProvider,
      javax.inject.Provider<SessionConfig> configProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final GetRedirectionConfigUseCase get() {
    return new GetRedirectionConfigUseCase(apiProvider.get(), configProvider.get());
  }
}
