/*
 * Builds the open-rate-order middleware from the dispatchers, rate analytics and rate repository
 * in the order history dependencies. It also builds one feature flag from two toggles. The flag is
 * computed fresh on each get(), so a toggle change shows up in the next middleware built.
 */
package com.torletor.platform.orderhistory.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.orderhistory.mvi.middleware.OpenRateOrderMiddleware;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.rate.api.repository.RateRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingModule_ProvideOpenRateOrderMiddlewareFactory implements Factory<OpenRateOrderMiddleware> {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public RatingModule_ProvideOpenRateOrderMiddlewareFactory(
      InstanceFactory<OrderHistoryDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public OpenRateOrderMiddleware get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    AppDispatchers dispatchers = dependencies.getDispatchers();
    RateAnalytics rateAnalytics = dependencies.getRateAnalytics();
    RateRepository rateRepository = dependencies.getRateRepository();
    // The new rate flow is enabled when either toggle is on; for example, newOrderRate false and
    // newPurchaseRate true gives true, and newPurchaseRate is not read when newOrderRate is
    // already true.
    boolean newRateEnabled = dependencies.getTogglesRepository().newOrderRate()
        || dependencies.getTogglesRepository().newPurchaseRate();
    return new OpenRateOrderMiddleware(dispatchers, rateAnalytics, newRateEnabled, rateRepository);
  }
}
