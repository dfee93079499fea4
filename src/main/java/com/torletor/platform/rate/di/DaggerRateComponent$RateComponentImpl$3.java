/*
 * Provider that makes a new rate-order subcomponent factory, bound to the given root component, on
 * every get; the root component wraps it in DoubleCheck, so only one such factory is used.
 */
package com.torletor.platform.rate.di;

import dagger.internal.Provider;

public final class DaggerRateComponent$RateComponentImpl$3 implements Provider {

    public final DaggerRateComponent$RateComponentImpl component;

    public DaggerRateComponent$RateComponentImpl$3(final DaggerRateComponent$RateComponentImpl rateComponentImpl) {
        this.component = rateComponentImpl;
    }

    @Override
    public final Object get() {
        return new DaggerRateComponent$RateOrderSubComponentFactory(this.component.rateComponentImpl);
    }
}
