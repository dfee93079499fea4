/*
 * Builds a RateFeatureSession from the dependencies. It combines an AndroidStartRateLookup, made
 * from the order repository, the payment-availability repository and the rate feedback, with the
 * rate factory. The root component wraps this factory in DoubleCheck, so one session is shared per
 * component.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.RateFeatureSession;
import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class RateFeatureModule_ProvideRateFeatureSessionFactory implements Factory {
    public final InstanceFactory dependenciesProvider;

    public RateFeatureModule_ProvideRateFeatureSessionFactory(
        final RateFeatureModule rateFeatureModule,
        final InstanceFactory instanceFactory
    ) {
        this.dependenciesProvider = instanceFactory;
    }

    @Override
    public final Object get() {
        RateDependencies rateDependencies = (RateDependencies) this.dependenciesProvider.get();
        return new RateFeatureSession(new AndroidStartRateLookup(rateDependencies.getOrderRepository(),
                rateDependencies.getPaymentAvailableRepository(), rateDependencies.getRateFeedback()), rateDependencies.getRateFactory());
    }
}
