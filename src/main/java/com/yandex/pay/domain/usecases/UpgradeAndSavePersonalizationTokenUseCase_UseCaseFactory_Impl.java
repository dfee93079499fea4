/*
 * Implements the use case's factory interface: create combines a caller-supplied Context with
 * scopes, dispatchers and a PayApi taken from the delegate's providers, and returns a new use case
 * on every call.
 */
package com.yandex.pay.domain.usecases;

import android.content.Context;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.data.network.pay.PayApi;

public final class UpgradeAndSavePersonalizationTokenUseCase_UseCaseFactory_Impl implements UpgradeAndSavePersonalizationTokenUseCase.UseCaseFactory {
  public final UpgradeAndSavePersonalizationTokenUseCase_Factory delegateFactory;

  public UpgradeAndSavePersonalizationTokenUseCase_UseCaseFactory_Impl(
      UpgradeAndSavePersonalizationTokenUseCase_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final UpgradeAndSavePersonalizationTokenUseCase create(Context context) {
    // All three providers are read on each create call, in constructor-argument order; this class
    // keeps no instance between calls.
    CoroutineScopes scopes = delegateFactory.scopesProvider.get();
    CoroutineDispatchers dispatchers = delegateFactory.dispatchersProvider.get();
    PayApi payApi = delegateFactory.payApiProvider.get();
    return new UpgradeAndSavePersonalizationTokenUseCase(context, scopes, dispatchers, payApi);
  }
}
