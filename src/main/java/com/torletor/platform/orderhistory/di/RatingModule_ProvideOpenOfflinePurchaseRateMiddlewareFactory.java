/*
 * Supplies a new OpenOfflinePurchaseRateMiddleware on each get(), built from the coroutine
 * dispatchers and the rate analytics in the order history dependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.OpenOfflinePurchaseRateMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingModule_ProvideOpenOfflinePurchaseRateMiddlewareFactory implements Factory<OpenOfflinePurchaseRateMiddleware> {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public RatingModule_ProvideOpenOfflinePurchaseRateMiddlewareFactory(
      InstanceFactory<OrderHistoryDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public OpenOfflinePurchaseRateMiddleware get() {
    // Both values are read from this single dependencies object, so dispatchers and analytics
    // always come from the same source.
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    return new OpenOfflinePurchaseRateMiddleware(dependencies.getDispatchers(), dependencies.getRateAnalytics());
  }
}
