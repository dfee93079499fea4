/*
 * Stores the dependencies of ChromeTabActivityViewModel other than its SavedStateHandle.
 * ChromeTabActivityViewModel_Factory_Impl combines them with that handle when it creates the view
 * model; this class builds nothing itself.
 */
package com.yandex.pay.internal.strategy.chrome.presentation;

import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase_Factory;
import com.yandex.pay.domain.usecases.PollPaymentUrlMetaInfoUseCase_Factory;

import javax.inject.Provider;

public final class ChromeTabActivityViewModel_Factory {
  /**
   * Held as the shared factory rather than a typed Provider, so its get returns Object; it must be
   * built with classId 0 so that the cast in the Impl yields a CreateRedirectIdUseCase.
   */
  public final CreateRedirectIdUseCase_Factory createRedirectIdUseCaseProvider;

  public final PollPaymentUrlMetaInfoUseCase_Factory pollPaymentUrlMetaInfoUseCaseProvider;

  public final Provider<Metrica> metricaProvider;

  public ChromeTabActivityViewModel_Factory(
      CreateRedirectIdUseCase_Factory createRedirectIdUseCaseProvider,
      PollPaymentUrlMetaInfoUseCase_Factory pollPaymentUrlMetaInfoUseCaseProvider,
      Provider<Metrica> metricaProvider) {
    this.createRedirectIdUseCaseProvider = createRedirectIdUseCaseProvider;
    this.pollPaymentUrlMetaInfoUseCaseProvider = pollPaymentUrlMetaInfoUseCaseProvider;
    this.metricaProvider = metricaProvider;
  }
}
