/*
 * Creates a new SubscriptionStatusRuntimeImpl on each get() from six dependencies. Five of them
 * are resolved eagerly, in field order, while get() runs. The addresses service is wrapped in a
 * Lazy instead, so its provider is called only when the runtime first asks for it. The auth status
 * source must come from the auth module's provider factory, which the constructor requires by its
 * concrete type.
 */
package ru.talrolor.ui.subscriptions.integration;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionOfflinePricesSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class SubscriptionStatusRuntimeImpl_Factory implements Factory {
  public final Provider<CoroutineScope> appScopeProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<LoyaltyProgramStatusCoordinator> coordinatorProvider;

  public final Provider<SubscriptionOfflinePricesSource> subscriptionOfflinePricesSourceProvider;

  /**
   * Raw Provider parameters are stored in typed fields through an unchecked conversion, so a
   * provider of the wrong type fails with ClassCastException only when get() reads it.
   */
  public SubscriptionStatusRuntimeImpl_Factory(Provider appScopeProvider,
      Provider dispatchersProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider addressesServiceProvider,
      Provider coordinatorProvider,
      Provider subscriptionOfflinePricesSourceProvider) {
    this.appScopeProvider = appScopeProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.subscriptionOfflinePricesSourceProvider = subscriptionOfflinePricesSourceProvider;
  }

  @Override
  public Object get() {
    CoroutineScope appScope = appScopeProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once, on its first get(),
    // and then caches the result. A new Lazy is made on every call here, so each runtime has its
    // own.
    Lazy addressesService = DoubleCheck.lazy(addressesServiceProvider);
    LoyaltyProgramStatusCoordinator coordinator = coordinatorProvider.get();
    // This source is resolved at once rather than lazily, so whatever it builds on first use is
    // built here.
    SubscriptionOfflinePricesSource subscriptionOfflinePricesSource = subscriptionOfflinePricesSourceProvider.get();
    return new SubscriptionStatusRuntimeImpl(appScope, dispatchers, authStatusDataSource, addressesService, coordinator, subscriptionOfflinePricesSource);
  }
}
