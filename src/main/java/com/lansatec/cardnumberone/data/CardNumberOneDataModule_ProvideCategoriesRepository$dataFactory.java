/*
 * Supplies the categories repository from the users-loyalty API client and the logger, creating a
 * new repository on every get() call.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.CategoriesRepositoryImpl;
import com.lansatec.core.log.LentaLogger;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersLoyaltyApi;

public final class CardNumberOneDataModule_ProvideCategoriesRepository$dataFactory implements Factory {
  public final CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory usersLoyaltyApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public CardNumberOneDataModule_ProvideCategoriesRepository$dataFactory(
      CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory usersLoyaltyApiProvider,
      DelegateFactory loggerProvider) {
    this.usersLoyaltyApiProvider = usersLoyaltyApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // The field holds the concrete API factory, whose get() returns Object, hence the cast; that
    // factory checks its result before returning, so the value is never null here.
    UsersLoyaltyApi usersLoyaltyApi = (UsersLoyaltyApi) usersLoyaltyApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    return new CategoriesRepositoryImpl(usersLoyaltyApi, logger);
  }
}
