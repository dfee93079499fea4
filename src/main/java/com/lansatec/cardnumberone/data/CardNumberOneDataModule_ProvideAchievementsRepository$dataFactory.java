/*
 * Supplies an achievements repository built from the users-loyalty API client and the logger;
 * get() pulls both from their providers and constructs a new repository on every call.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.AchievementsRepositoryImpl;
import com.lansatec.core.log.LentaLogger;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersLoyaltyApi;

public final class CardNumberOneDataModule_ProvideAchievementsRepository$dataFactory implements Factory {
  public final Provider<UsersLoyaltyApi> usersLoyaltyApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public CardNumberOneDataModule_ProvideAchievementsRepository$dataFactory(
      CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory usersLoyaltyApiProvider,
      DelegateFactory loggerProvider) {
    this.usersLoyaltyApiProvider = usersLoyaltyApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    UsersLoyaltyApi usersLoyaltyApi = usersLoyaltyApiProvider.get();
    // The logger comes from a DelegateFactory, which must have its delegate set before this call
    // or Dagger throws an IllegalStateException.
    LentaLogger logger = loggerProvider.get();
    return new AchievementsRepositoryImpl(usersLoyaltyApi, logger);
  }
}
