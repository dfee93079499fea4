/*
 * Supplies the loyalty profile repository, the widest assembly in this module: it joins the
 * users-loyalty API client, the loyalty program status coordinator, the brand configuration, the
 * coroutine dispatchers and the logger. get() pulls each dependency from its provider in field
 * order and then passes them to the constructor in a different order. Every call constructs a new
 * repository.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.LoyaltyProfileRepositoryImpl;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersLoyaltyApi;

public final class CardNumberOneDataModule_ProvideLoyaltyProfileRepository$dataFactory implements Factory {
  public final Provider<UsersLoyaltyApi> usersLoyaltyApiProvider;

  public final Provider<LoyaltyProgramStatusCoordinator> loyaltyProgramStatusCoordinatorProvider;

  /**
   * Backed by a DelegateFactory, so resolving it needs the delegate to have been set first.
   */
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public CardNumberOneDataModule_ProvideLoyaltyProfileRepository$dataFactory(
      CardNumberOneDataModule_ProvideUsersLoyaltyApi$dataFactory usersLoyaltyApiProvider,
      Provider loyaltyProgramStatusCoordinatorProvider,
      DelegateFactory loggerProvider, Provider dispatchersProvider,
      Provider brandConfigProvider) {
    this.usersLoyaltyApiProvider = usersLoyaltyApiProvider;
    this.loyaltyProgramStatusCoordinatorProvider = loyaltyProgramStatusCoordinatorProvider;
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public final Object get() {
    UsersLoyaltyApi usersLoyaltyApi = usersLoyaltyApiProvider.get();
    LoyaltyProgramStatusCoordinator loyaltyProgramStatusCoordinator = loyaltyProgramStatusCoordinatorProvider.get();
    LentaLogger logger = loggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    // Constructor order is API, coordinator, brand config, dispatchers, logger, which differs from
    // the fetch order, so any reordering of these arguments must follow the repository's parameter
    // list.
    return new LoyaltyProfileRepositoryImpl(usersLoyaltyApi, loyaltyProgramStatusCoordinator, brandConfig, dispatchers, logger);
  }
}
