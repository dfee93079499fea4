/*
 * Builds one rate-order subcomponent for each RateOrderArguments value. It wraps the arguments,
 * reuses the root component's dependencies, session and date formatter providers, and installs a
 * cached view-model provider in the new subcomponent. Because that cache lives in each
 * subcomponent, two create calls yield two separate view models, while all of them share the root
 * component's single RateFeatureSession.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.RateFeatureSession;
import com.torletor.platform.rate.di.rateorder.RateOrderModule;
import com.torletor.platform.rate.di.rateorder.RateOrderModule_RateOrderInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.rate.rateorder.RateOrderArguments;
import com.torletor.platform.rate.rateorder.RateOrderComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerRateComponent$RateOrderSubComponentFactory implements RateOrderComponent.Factory {

    public final DaggerRateComponent$RateComponentImpl rateComponentImpl;

    public DaggerRateComponent$RateOrderSubComponentFactory(DaggerRateComponent$RateComponentImpl rateComponentImpl) {
        this.rateComponentImpl = rateComponentImpl;
    }
    @Override
    public final DaggerRateComponent$RateOrderSubComponentImpl create(RateOrderArguments rateOrderArguments) {
        // Null arguments are rejected here with NullPointerException before anything is built.
        Preconditions.checkNotNull(rateOrderArguments);
        RateOrderModule.RateOrderInteractorModule module = new RateOrderModule.RateOrderInteractorModule();
        DaggerRateComponent$RateOrderSubComponentImpl impl = new DaggerRateComponent$RateOrderSubComponentImpl();
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(rateOrderArguments);
        DaggerRateComponent$RateComponentImpl rateComponentImpl = this.rateComponentImpl;
        InstanceFactory rateDependenciesProvider = rateComponentImpl.rateDependenciesProvider;
        Provider<RateFeatureSession> provideRateFeatureSessionProvider = rateComponentImpl.provideRateFeatureSessionProvider;
        RateDependenciesModule_ProvideDateFormatter$diFactory dateFormatterProvider = rateComponentImpl.provideDateFormatter$diProvider;
        // The provider order here is dependencies, session, arguments, formatter. DoubleCheck
        // makes every get on this subcomponent return the same view model.
        impl.providesViewModelProvider = DoubleCheck.provider(new RateOrderModule_RateOrderInteractorModule_ProvidesViewModelFactory(module,
                rateDependenciesProvider, provideRateFeatureSessionProvider, argumentsProvider, dateFormatterProvider));
        return impl;
    }
}
