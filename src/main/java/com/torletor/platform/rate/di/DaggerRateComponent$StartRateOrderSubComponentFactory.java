/*
 * Builds one start-rate-order subcomponent for each StartRateOrderArguments value. It wraps the
 * arguments, reuses the root component's dependencies, session and date formatter providers, and
 * installs a cached view-model provider in the new subcomponent. Each create call therefore gets
 * its own view model, while all of them share the root component's single RateFeatureSession and
 * make fresh DateFormatters on demand.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.RateFeatureSession;
import com.torletor.platform.rate.di.rateorderbottomsheet.StartRateOrderModule;
import com.torletor.platform.rate.di.rateorderbottomsheet.StartRateOrderModule_RateOrderBottomSheetInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.rate.startrateorder.StartRateOrderArguments;
import com.torletor.platform.rate.startrateorder.StartRateOrderComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerRateComponent$StartRateOrderSubComponentFactory implements StartRateOrderComponent.Factory {

    public final DaggerRateComponent$RateComponentImpl rateComponentImpl;

    public DaggerRateComponent$StartRateOrderSubComponentFactory(DaggerRateComponent$RateComponentImpl rateComponentImpl) {
        this.rateComponentImpl = rateComponentImpl;
    }
    @Override
    public final DaggerRateComponent$StartRateOrderSubComponentImpl create(StartRateOrderArguments startRateOrderArguments) {
        // Null arguments are rejected here with NullPointerException before the module or
        // subcomponent is created.
        Preconditions.checkNotNull(startRateOrderArguments);
        StartRateOrderModule.RateOrderBottomSheetInteractorModule module = new StartRateOrderModule.RateOrderBottomSheetInteractorModule();
        DaggerRateComponent$StartRateOrderSubComponentImpl impl = new DaggerRateComponent$StartRateOrderSubComponentImpl();
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(startRateOrderArguments);
        DaggerRateComponent$RateComponentImpl rateComponentImpl = this.rateComponentImpl;
        InstanceFactory rateDependenciesProvider = rateComponentImpl.rateDependenciesProvider;
        Provider<RateFeatureSession> provideRateFeatureSessionProvider = rateComponentImpl.provideRateFeatureSessionProvider;
        RateDependenciesModule_ProvideDateFormatter$diFactory dateFormatterProvider = rateComponentImpl.provideDateFormatter$diProvider;
        // The provider order here is arguments, dependencies, session, formatter, which differs
        // from the rate-order factory, so keep it matched to the view-model factory's constructor.
        // DoubleCheck makes every get on this subcomponent return the same view model.
        impl.providesViewModelProvider = DoubleCheck.provider(new StartRateOrderModule_RateOrderBottomSheetInteractorModule_ProvidesViewModelFactory(module,
                argumentsProvider, rateDependenciesProvider, provideRateFeatureSessionProvider, dateFormatterProvider));
        return impl;
    }
}
