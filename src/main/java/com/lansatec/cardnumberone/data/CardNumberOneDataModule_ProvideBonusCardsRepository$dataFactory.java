/*
 * Supplies the bonus cards repository, combining the bonus cards API client, the coroutine
 * dispatchers and the logger. The API field keeps the concrete API factory type rather than a
 * typed Provider, so get() casts its Object result back to BonusCardsApi.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.BonusCardsRepositoryImpl;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.BonusCardsApi;

public final class CardNumberOneDataModule_ProvideBonusCardsRepository$dataFactory implements Factory {
  public final CardNumberOneDataModule_ProvideBonusCardsApi$dataFactory bonusCardsApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public CardNumberOneDataModule_ProvideBonusCardsRepository$dataFactory(
      CardNumberOneDataModule_ProvideBonusCardsApi$dataFactory bonusCardsApiProvider,
      DelegateFactory loggerProvider, Provider dispatchersProvider) {
    this.bonusCardsApiProvider = bonusCardsApiProvider;
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public final Object get() {
    BonusCardsApi bonusCardsApi = (BonusCardsApi) bonusCardsApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    // Dependencies are fetched as API, logger, dispatchers but passed as API, dispatchers, logger,
    // matching the repository constructor's parameter order.
    return new BonusCardsRepositoryImpl(bonusCardsApi, dispatchers, logger);
  }
}
