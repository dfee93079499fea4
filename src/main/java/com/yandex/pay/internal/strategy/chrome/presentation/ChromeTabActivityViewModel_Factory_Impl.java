/*
 * Creates ChromeTabActivityViewModel: create takes the SavedStateHandle from the caller, pulls
 * both use cases and Metrica from the delegate's providers, and returns a new view model on each
 * call.
 */
package com.yandex.pay.internal.strategy.chrome.presentation;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase;
import com.yandex.pay.domain.usecases.PollPaymentUrlMetaInfoUseCase;

public final class ChromeTabActivityViewModel_Factory_Impl implements ChromeTabActivityViewModel.Factory {
  public final ChromeTabActivityViewModel_Factory delegateFactory;

  public ChromeTabActivityViewModel_Factory_Impl(ChromeTabActivityViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ChromeTabActivityViewModel create(SavedStateHandle savedStateHandle) {
    // The cast is needed because the shared factory returns Object; if that factory has a nonzero
    // classId, it returns an ApplyPointsDataSourceImpl and this line throws ClassCastException.
    CreateRedirectIdUseCase createRedirectIdUseCase =
        (CreateRedirectIdUseCase) delegateFactory.createRedirectIdUseCaseProvider.get();
    PollPaymentUrlMetaInfoUseCase pollPaymentUrlMetaInfoUseCase =
        delegateFactory.pollPaymentUrlMetaInfoUseCaseProvider.get();
    Metrica metrica = delegateFactory.metricaProvider.get();
    return new ChromeTabActivityViewModel(savedStateHandle, createRedirectIdUseCase, pollPaymentUrlMetaInfoUseCase, metrica);
  }
}
