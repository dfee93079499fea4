/*
 * Builds a ZooAllCouponsViewModel on each get call. It combines the outputs of three providers
 * (dependencies, interactor and analytics) with the dispatchers, router, context and date mapper
 * repository read from the dependencies. It first constructs an AllCouponsStateToViewStateMapper
 * from the context and that repository, then passes everything to the view model constructor.
 */
package com.lansatec.clubs.di.zooallcoupons;

import android.content.Context;

import com.lansatec.clubs.di.ClubsDependencies;
import com.lansatec.clubs.di.DaggerClubsComponent$ClubsComponentImpl;
import com.lansatec.clubs.zooallcoupons.AllCouponsStateToViewStateMapper;
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsViewModel;
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsInteractor;
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * A {@link Factory} that creates {@link ZooAllCouponsViewModel}.
 */
public final class ZooAllCouponsInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<ClubsDependencies> dependenciesProvider;
    public final Provider<ZooAllCouponsInteractor> interactorProvider;
    public final Provider<ZooAllCouponsAnalytics> analyticsProvider;

    public ZooAllCouponsInteractorModule_ProvideViewModelFactory(InstanceFactory dependenciesProvider,
                                                                 Provider interactorProvider,
                                                                 DaggerClubsComponent$ClubsComponentImpl.GetZooAllCouponsAnalyticsProvider analyticsProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        ClubsDependencies dependencies = dependenciesProvider.get();
        ZooAllCouponsInteractor interactor = interactorProvider.get();
        // Analytics are read from their own provider, not from the dependencies, which matches how
        // the coupons interactor factory obtains them.
        ZooAllCouponsAnalytics analytics = analyticsProvider.get();
        AppDispatchers dispatchers = dependencies.getDispatchers();
        Router router = dependencies.getRouter();
        // The context is used only to build the mapper below; it is not passed to the view model
        // directly.
        Context context = dependencies.getContext();
        CouponAndPromoDateMapperRepository couponAndPromoDateMapperRepository =
                dependencies.getCouponAndPromoDateMapperRepository();
        // A new mapper is created on every call. It needs both the context and the date mapper
        // repository, so both must be obtainable from dependencies before the view model can be
        // built.
        AllCouponsStateToViewStateMapper mapper =
                new AllCouponsStateToViewStateMapper(context, couponAndPromoDateMapperRepository);
        // The arguments are positional: dispatchers, router, interactor, analytics, mapper.
        // Swapping two of the same type would compile, so the order must be kept.
        return new ZooAllCouponsViewModel(dispatchers, router, interactor, analytics, mapper);
    }
}
