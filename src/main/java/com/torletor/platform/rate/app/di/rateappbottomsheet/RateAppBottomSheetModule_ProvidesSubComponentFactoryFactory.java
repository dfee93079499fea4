/*
 * Supplies the rate-app subcomponent factory by asking the wrapped provider for it on every get
 * call; nothing is cached here, so any reuse depends on how a caller wraps this factory.
 */
package com.torletor.platform.rate.app.di.rateappbottomsheet;

import com.torletor.platform.rate.app.di.DaggerRateAppComponent$AppRateSubComponentFactory;
import com.torletor.platform.rate.app.di.DaggerRateAppComponent$RateAppComponentImpl$1;

import dagger.internal.Factory;

public final class RateAppBottomSheetModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerRateAppComponent$RateAppComponentImpl$1 factoryProvider;

    public RateAppBottomSheetModule_ProvidesSubComponentFactoryFactory(
        final DaggerRateAppComponent$RateAppComponentImpl$1 provider
    ) {
        this.factoryProvider = provider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the provider returns anything other than that
        // factory type.
        return (DaggerRateAppComponent$AppRateSubComponentFactory) this.factoryProvider.get();
    }
}
