/*
 * Holds the three providers that an UpgradeAndSavePersonalizationTokenUseCase needs besides a
 * Context. It builds nothing itself; the matching UseCaseFactory implementation reads these fields
 * and supplies the runtime Context when it creates the use case.
 */
package com.yandex.pay.domain.usecases;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.data.network.pay.PayApi;

import javax.inject.Provider;

public final class UpgradeAndSavePersonalizationTokenUseCase_Factory {
  public final Provider<CoroutineScopes> scopesProvider;

  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public final Provider<PayApi> payApiProvider;

  public UpgradeAndSavePersonalizationTokenUseCase_Factory(
      Provider<CoroutineScopes> scopesProvider,
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<PayApi> payApiProvider) {
    this.scopesProvider = scopesProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.payApiProvider = payApiProvider;
  }
}
