/*
 * Supplies the loyalty limits repository from the users-loyalty API client and the logger.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.LoyaltyLimitsRepositoryImpl;
import com.lansatec.core.log.LentaLogger;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersLoyaltyApi;

public final class CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory implements Factory {
  public final Provider<UsersLoyaltyApi> usersLoyaltyApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory(
      CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory usersLoyaltyApiProvider,
      DelegateFactory loggerProvider) {
    this.usersLoyaltyApiProvider = usersLoyaltyApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, so the API client is fetched before the logger; a
    // logger DelegateFactory without its delegate makes this call throw after createService has
    // already run.
    return new LoyaltyLimitsRepositoryImpl(usersLoyaltyApiProvider.get(), loggerProvider.get());
  }
}
