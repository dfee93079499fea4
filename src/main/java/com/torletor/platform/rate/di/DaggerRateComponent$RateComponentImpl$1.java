/*
 * Provider that makes a new start-rate-order subcomponent factory, bound to the given root
 * component, on every get; the root component wraps it in DoubleCheck, so only one such factory is
 * used.
 */
package com.torletor.platform.rate.di;

import dagger.internal.Provider;

public final class DaggerRateComponent$RateComponentImpl$1 implements Provider {

    public final DaggerRateComponent$RateComponentImpl component;

    public DaggerRateComponent$RateComponentImpl$1(final DaggerRateComponent$RateComponentImpl rateComponentImpl) {
        this.component = rateComponentImpl;
    }

    @Override
    public final Object get() {
        return new DaggerRateComponent$StartRateOrderSubComponentFactory(this.component.rateComponentImpl);
    }
}
