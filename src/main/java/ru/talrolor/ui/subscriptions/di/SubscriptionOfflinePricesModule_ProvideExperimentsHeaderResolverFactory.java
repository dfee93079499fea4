/*
 * Builds a SubscriptionExperimentsHeaderResolver on each get() call. The
 * SubscriptionOfflinePricesSource is resolved immediately, while AddressesService is handed over
 * as a dagger Lazy, so it is resolved only when the resolver first reads it. The static create
 * method performs the same construction as the constructor.
 */
package ru.talrolor.ui.subscriptions.di;

import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionOfflinePricesSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.LoadClass;

import ru.talrolor.network.SubscriptionExperimentsHeaderResolver;

public final class SubscriptionOfflinePricesModule_ProvideExperimentsHeaderResolverFactory implements Factory {
  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<SubscriptionOfflinePricesSource> subscriptionOfflinePricesSourceProvider;

  public SubscriptionOfflinePricesModule_ProvideExperimentsHeaderResolverFactory(LoadClass lc,
      Provider<AddressesService> addressesServiceProvider,
      Provider<SubscriptionOfflinePricesSource> subscriptionOfflinePricesSourceProvider) {
    this.addressesServiceProvider = addressesServiceProvider;
    this.subscriptionOfflinePricesSourceProvider = subscriptionOfflinePricesSourceProvider;
  }

  @Override
  public final Object get() {
    // DoubleCheck.lazy wraps the provider so the first get() on the Lazy resolves AddressesService
    // and later calls reuse that value; each call here makes a new Lazy, so this caching is per
    // resolver.
    return new SubscriptionExperimentsHeaderResolver(DoubleCheck.lazy(addressesServiceProvider), subscriptionOfflinePricesSourceProvider.get());
  }

  public static SubscriptionOfflinePricesModule_ProvideExperimentsHeaderResolverFactory create(LoadClass lc, Provider<AddressesService> addressesServiceProvider, Provider<SubscriptionOfflinePricesSource> subscriptionOfflinePricesSourceProvider) {
    return new SubscriptionOfflinePricesModule_ProvideExperimentsHeaderResolverFactory(lc, addressesServiceProvider, subscriptionOfflinePricesSourceProvider);
  }
}
