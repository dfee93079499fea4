/*
 * Root component of the rate feature. It holds the external RateDependencies and builds the
 * provider graph once, in its constructor, for the three subcomponent factories to read. The three
 * subcomponent factory providers and the feature session provider are wrapped in DoubleCheck, so
 * the first get creates the object and later calls return that same one. The date formatter
 * provider is not wrapped, so each get makes a new DateFormatter. Subcomponent factories reach
 * back into this object through its rateComponentImpl field to share the dependencies, session and
 * formatter providers.
 */
package com.torletor.platform.rate.di;

import android.content.Context;

import com.torletor.platform.rate.RateFeatureSession;
import com.torletor.platform.rate.di.rateorder.RateOrderModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.rate.di.rateorderbottomsheet.StartRateOrderModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.rate.di.sucessrateorder.SuccessRateOrderModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.rate.rateorder.RateOrderComponent;
import com.torletor.platform.rate.startrateorder.StartRateOrderComponent;
import com.torletor.platform.rate.successrateorder.SuccessRateOrderComponent;
import com.torletor.platform.user.RateOrderBottomSheetVisibility;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerRateComponent$RateComponentImpl extends RateComponent {
    /**
     * Self reference handed to the subcomponent factories, which read the shared providers through
     * it.
     */
    public final DaggerRateComponent$RateComponentImpl rateComponentImpl = this;
    public final RateDependencies rateDependencies;
    public final Provider<StartRateOrderComponent.Factory> providesSubComponentFactoryProvider;
    public final Provider<SuccessRateOrderComponent.Factory> providesSubComponentFactoryProvider2;
    public final Provider<RateOrderComponent.Factory> providesSubComponentFactoryProvider3;
    public final InstanceFactory rateDependenciesProvider;
    public final Provider<RateFeatureSession> provideRateFeatureSessionProvider;
    public final RateDependenciesModule_ProvideDateFormatter$diFactory provideDateFormatter$diProvider;

    /**
     * Reads the Context from the dependencies on every get and throws if it is null, so a null
     * Context never reaches the date formatter.
     */
    public static final class GetContextProvider implements Provider {
        public final RateDependencies rateDependencies;

        public GetContextProvider(final RateDependencies rateDependencies) {
            this.rateDependencies = rateDependencies;
        }

        @Override
        public final Object get() {
            Context context = this.rateDependencies.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    public DaggerRateComponent$RateComponentImpl(RateFeatureModule rateFeatureModule, RateDependencies rateDependencies) {
        this.rateDependencies = rateDependencies;
        // The nested providers only store this reference and build nothing until their get is
        // called, so passing this out before the constructor finishes is fine as long as nothing
        // calls get during construction.
        DaggerRateComponent$RateComponentImpl$1 startRateOrderFactoryProvider = new DaggerRateComponent$RateComponentImpl$1(this);
        this.providesSubComponentFactoryProvider = DoubleCheck.provider(new StartRateOrderModule_ProvidesSubComponentFactoryFactory(startRateOrderFactoryProvider));
        DaggerRateComponent$RateComponentImpl$2 successRateOrderFactoryProvider = new DaggerRateComponent$RateComponentImpl$2(this);
        this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new SuccessRateOrderModule_ProvidesSubComponentFactoryFactory(
                successRateOrderFactoryProvider));
        DaggerRateComponent$RateComponentImpl$3 rateOrderFactoryProvider = new DaggerRateComponent$RateComponentImpl$3(this);
        this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(new RateOrderModule_ProvidesSubComponentFactoryFactory(
                rateOrderFactoryProvider));
        // This must run before the session factory below, which captures the field's current
        // value.
        this.rateDependenciesProvider = (InstanceFactory) InstanceFactory.create(rateDependencies);
        this.provideRateFeatureSessionProvider = DoubleCheck.provider(new RateFeatureModule_ProvideRateFeatureSessionFactory(rateFeatureModule,
                this.rateDependenciesProvider));
        GetContextProvider contextProvider = new GetContextProvider(rateDependencies);
        // Not wrapped in DoubleCheck: each get on this provider creates a new DateFormatter from
        // the Context.
        this.provideDateFormatter$diProvider = new RateDependenciesModule_ProvideDateFormatter$diFactory(contextProvider);
    }

    @Override
    public final RateOrderComponent.Factory getRateOrderComponentFactory() {
        // The first call creates the factory through the third nested provider, and later calls
        // return the cached instance.
        return this.providesSubComponentFactoryProvider3.get();
    }

    @Override
    public final StartRateOrderComponent.Factory getStartRateOrderComponentFactory() {
        return this.providesSubComponentFactoryProvider.get();
    }

    @Override
    public final SuccessRateOrderComponent.Factory getSuccessRateOrderBottomSheetComponentFactory() {
        return this.providesSubComponentFactoryProvider2.get();
    }

    @Override
    public final RateOrderBottomSheetVisibility getRateOrderBottomSheetVisibility() {
        // Delegates straight to the dependencies on each call, with no caching, and throws if they
        // return null.
        RateOrderBottomSheetVisibility rateOrderBottomSheetVisibility = this.rateDependencies.getRateOrderBottomSheetVisibility();
        Preconditions.checkNotNullFromComponent(rateOrderBottomSheetVisibility);
        return rateOrderBottomSheetVisibility;
    }
}
