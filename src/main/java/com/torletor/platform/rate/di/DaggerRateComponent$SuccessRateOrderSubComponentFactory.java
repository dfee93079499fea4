/*
 * Builds one success-rate-order subcomponent for each SuccessRateOrderArguments value. It wraps
 * the arguments, reuses the root component's dependencies and session providers, and installs a
 * cached view-model provider in the new subcomponent. Unlike the other two subcomponent factories,
 * it passes no date formatter. Each create call gets its own view model, while all of them share
 * the root component's single RateFeatureSession.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.RateFeatureSession;
import com.torletor.platform.rate.di.sucessrateorder.SuccessRateOrderModule;
import com.torletor.platform.rate.di.sucessrateorder.SuccessRateOrderModule_SuccessRateOrderInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.rate.successrateorder.SuccessRateOrderArguments;
import com.torletor.platform.rate.successrateorder.SuccessRateOrderComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerRateComponent$SuccessRateOrderSubComponentFactory implements SuccessRateOrderComponent.Factory {

    public final DaggerRateComponent$RateComponentImpl rateComponentImpl;

    public DaggerRateComponent$SuccessRateOrderSubComponentFactory(DaggerRateComponent$RateComponentImpl rateComponentImpl) {
        this.rateComponentImpl = rateComponentImpl;
    }
    @Override
    public final DaggerRateComponent$SuccessRateOrderSubComponentImpl create(SuccessRateOrderArguments successRateOrderArguments) {
        // Null arguments are rejected here with NullPointerException before the module or
        // subcomponent is created.
        Preconditions.checkNotNull(successRateOrderArguments);
        SuccessRateOrderModule.SuccessRateOrderInteractorModule module = new SuccessRateOrderModule.SuccessRateOrderInteractorModule();
        DaggerRateComponent$SuccessRateOrderSubComponentImpl impl = new DaggerRateComponent$SuccessRateOrderSubComponentImpl();
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(successRateOrderArguments);
        DaggerRateComponent$RateComponentImpl rateComponentImpl = this.rateComponentImpl;
        InstanceFactory rateDependenciesProvider = rateComponentImpl.rateDependenciesProvider;
        Provider<RateFeatureSession> provideRateFeatureSessionProvider = rateComponentImpl.provideRateFeatureSessionProvider;
        // Only the arguments, dependencies and session are passed, in that order. DoubleCheck
        // makes every get on this subcomponent return the same view model.
        impl.providesViewModelProvider = DoubleCheck.provider(new SuccessRateOrderModule_SuccessRateOrderInteractorModule_ProvidesViewModelFactory(module,
                argumentsProvider, rateDependenciesProvider, provideRateFeatureSessionProvider));
        return impl;
    }
}
