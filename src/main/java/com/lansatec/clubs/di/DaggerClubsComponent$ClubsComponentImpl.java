/*
 * Root of the clubs object graph: it is built from one ClubsDependencies object and exposes one
 * accessor per club feature, each returning that feature's sub-component factory. Each factory
 * comes from a lazy provider wrapped in DoubleCheck, so repeated accessor calls return the same
 * cached factory. The context, analytics and dependencies providers held here are read by every
 * sub-component factory when it wires its own graph.
 */
package com.lansatec.clubs.di;

import android.content.Context;

import com.lansatec.clubs.appdiscovery.AppDiscoveryClubComponent;
import com.lansatec.clubs.barclub.BarClubComponent;
import com.lansatec.clubs.di.appdiscovery.AppDiscoveryClubModule_ProvideSubComponentFactoryFactory;
import com.lansatec.clubs.di.barclub.BarClubModule_ProvideSubComponentFactoryFactory;
import com.lansatec.clubs.di.zooallcoupons.ZooAllCouponsModule_ProvideSubComponentFactoryFactory;
import com.lansatec.clubs.di.zooclub.ZooClubModule_ProvideSubComponentFactoryFactory;
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsComponent;
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics;
import com.lansatec.clubs.zooclub.ZooClubComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerClubsComponent$ClubsComponentImpl extends ClubsComponent {
    /**
     * Points at this object so the nested lazy providers and factories reach the parent through
     * one field name.
     */
    public final DaggerClubsComponent$ClubsComponentImpl clubsComponentImpl = this;
    /**
     * Not cached: every get() asks the dependencies object for the context again.
     */
    public final GetContextProvider getContextProvider;
    public final GetZooAllCouponsAnalyticsProvider getZooAllCouponsAnalyticsProvider;
    public final InstanceFactory clubsDependenciesProvider;
    /**
     * Cached providers of the four sub-component factories, numbered in the order the constructor
     * assigns them.
     */
    public final Provider<BarClubComponent.Factory> provideSubComponentFactoryProvider;
    public final Provider<ZooAllCouponsComponent.Factory> provideSubComponentFactoryProvider2;
    public final Provider<AppDiscoveryClubComponent.Factory> provideSubComponentFactoryProvider3;
    public final Provider<ZooClubComponent.Factory> provideSubComponentFactoryProvider4;

    /**
     * The lazy providers receive this before the last three fields are assigned; their get() and
     * any create() must run after the constructor returns, or they would read those fields as
     * null.
     */
    public DaggerClubsComponent$ClubsComponentImpl(ClubsDependencies clubsDependenciesArg) {
        this.provideSubComponentFactoryProvider = DoubleCheck.provider(new BarClubModule_ProvideSubComponentFactoryFactory(new DaggerClubsComponent$ClubsComponentImpl$1(this)));
        this.provideSubComponentFactoryProvider2 = DoubleCheck.provider(new ZooAllCouponsModule_ProvideSubComponentFactoryFactory(new DaggerClubsComponent$ClubsComponentImpl$2(this)));
        this.provideSubComponentFactoryProvider3 = DoubleCheck.provider(new AppDiscoveryClubModule_ProvideSubComponentFactoryFactory(new DaggerClubsComponent$ClubsComponentImpl$3(this)));
        this.provideSubComponentFactoryProvider4 = DoubleCheck.provider(new ZooClubModule_ProvideSubComponentFactoryFactory(new DaggerClubsComponent$ClubsComponentImpl$4(this)));
        // Returns the same dependencies object on every get(); InstanceFactory.create rejects a
        // null argument.
        this.clubsDependenciesProvider = (InstanceFactory) InstanceFactory.create(clubsDependenciesArg);
        this.getContextProvider = new GetContextProvider(clubsDependenciesArg);
        this.getZooAllCouponsAnalyticsProvider = new GetZooAllCouponsAnalyticsProvider(clubsDependenciesArg);
    }

    @Override
    public final BarClubComponent.Factory getBarClubComponentFactory() {
        // The first call runs the module factory and caches its result; later calls return that
        // instance.
        return provideSubComponentFactoryProvider.get();
    }

    @Override
    public final ZooAllCouponsComponent.Factory getZooAllCouponsFactory() {
        return provideSubComponentFactoryProvider2.get();
    }

    @Override
    public final AppDiscoveryClubComponent.Factory getAppDiscoveryComponentFactory() {
        return provideSubComponentFactoryProvider3.get();
    }

    @Override
    public final ZooClubComponent.Factory getZooClubComponentFactory() {
        return provideSubComponentFactoryProvider4.get();
    }

    /**
     * Adapts the dependencies' getContext() to a Provider so sub-component factories can take it
     * as an input.
     */
    public static final class GetContextProvider implements Provider<Context> {
        public final ClubsDependencies clubsDependencies;

        public GetContextProvider(ClubsDependencies clubsDependencies) {
            this.clubsDependencies = clubsDependencies;
        }

        @Override
        public final Context get() {
            Context context = clubsDependencies.getContext();
            // Throws NullPointerException if the dependencies object returns null, so consumers
            // never receive a null context.
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    /**
     * Same adapter pattern for the coupons analytics object, also uncached.
     */
    public static final class GetZooAllCouponsAnalyticsProvider implements Provider<ZooAllCouponsAnalytics> {
        public final ClubsDependencies clubsDependencies;

        public GetZooAllCouponsAnalyticsProvider(ClubsDependencies clubsDependencies) {
            this.clubsDependencies = clubsDependencies;
        }

        @Override
        public final ZooAllCouponsAnalytics get() {
            ZooAllCouponsAnalytics zooAllCouponsAnalytics = clubsDependencies.getZooAllCouponsAnalytics();
            Preconditions.checkNotNullFromComponent(zooAllCouponsAnalytics);
            return zooAllCouponsAnalytics;
        }
    }
}
