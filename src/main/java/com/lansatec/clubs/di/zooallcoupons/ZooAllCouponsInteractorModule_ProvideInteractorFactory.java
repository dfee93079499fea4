/*
 * Assembles a ZooAllCouponsModel on every get call. One analytics object is fetched from its own
 * provider and shared by the navigation middleware and the analytics middleware. The
 * coupon-loading middleware takes the promo code repository from the shared dependencies. The
 * model receives the resulting three-middleware set together with the dispatchers and logger from
 * the same dependencies.
 */
package com.lansatec.clubs.di.zooallcoupons;

import com.lansatec.clubs.di.ClubsDependencies;
import com.lansatec.clubs.di.DaggerClubsComponent$ClubsComponentImpl;
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsModel;
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics;
import com.lansatec.clubs.zooallcoupons.mvi.middleware.GetCouponsMiddleware;
import com.lansatec.clubs.zooallcoupons.mvi.middleware.ZooAllCouponsAnalyticsMiddleware;
import com.lansatec.clubs.zooallcoupons.mvi.middleware.ZooAllCouponsNavigationMiddleware;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/**
 * A {@link Factory} that creates {@link ZooAllCouponsModel}.
 */
public final class ZooAllCouponsInteractorModule_ProvideInteractorFactory implements Factory {
    public final Provider<ClubsDependencies> dependenciesProvider;
    public final Provider<ZooAllCouponsAnalytics> analyticsProvider;

    public ZooAllCouponsInteractorModule_ProvideInteractorFactory(InstanceFactory dependenciesProvider,
                                                                  DaggerClubsComponent$ClubsComponentImpl.GetZooAllCouponsAnalyticsProvider analyticsProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        ClubsDependencies dependencies = dependenciesProvider.get();
        // Analytics come from a dedicated provider rather than from dependencies. The single
        // instance fetched here is reused below, so both middlewares that take it report through
        // the same object within one call.
        ZooAllCouponsAnalytics analytics = analyticsProvider.get();
        // ArraysKt.toSet keeps the array order and drops any entry equal to an earlier one. The
        // router for navigation is read from dependencies at this point.
        Set set = ArraysKt.toSet(new Function2[]{
                new GetCouponsMiddleware(dependencies.getZooPromoCodeRepository()),
                new ZooAllCouponsNavigationMiddleware(dependencies.getRouter(), analytics),
                new ZooAllCouponsAnalyticsMiddleware(analytics)
        });
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        // The constructor takes its arguments by position: the middleware set first, then the
        // dispatchers, then the logger.
        return new ZooAllCouponsModel(set, dispatchers, logger);
    }
}
