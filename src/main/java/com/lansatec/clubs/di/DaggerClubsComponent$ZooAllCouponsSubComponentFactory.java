/*
 * Builds the graph for one all-coupons screen from the parent's dependencies and analytics
 * providers: a cached interactor comes first, then a cached view model that takes that interactor
 * and the same analytics provider. Every create() call returns a new sub-component.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.di.zooallcoupons.ZooAllCouponsInteractorModule_ProvideInteractorFactory;
import com.lansatec.clubs.di.zooallcoupons.ZooAllCouponsInteractorModule_ProvideViewModelFactory;
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsArguments;
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerClubsComponent$ZooAllCouponsSubComponentFactory implements ZooAllCouponsComponent.Factory {
    public final DaggerClubsComponent$ClubsComponentImpl clubsComponentImpl;

    public DaggerClubsComponent$ZooAllCouponsSubComponentFactory(DaggerClubsComponent$ClubsComponentImpl clubsComponentImpl) {
        this.clubsComponentImpl = clubsComponentImpl;
    }

    @Override
    public final DaggerClubsComponent$ZooAllCouponsSubComponentImpl create(ZooAllCouponsArguments arguments) {
        // Throws NullPointerException on null arguments before anything is wired.
        Preconditions.checkNotNull(arguments);
        DaggerClubsComponent$ZooAllCouponsSubComponentImpl subComponentImpl = new DaggerClubsComponent$ZooAllCouponsSubComponentImpl();
        // The analytics provider is the parent's uncached adapter, so each get() on it asks the
        // dependencies object again.
        subComponentImpl.provideInteractorProvider = DoubleCheck.provider(
                new ZooAllCouponsInteractorModule_ProvideInteractorFactory(clubsComponentImpl.clubsDependenciesProvider,
                        clubsComponentImpl.getZooAllCouponsAnalyticsProvider));
        // Reads the interactor field assigned just above, so this order must hold.
        subComponentImpl.provideViewModelProvider = DoubleCheck.provider(
                new ZooAllCouponsInteractorModule_ProvideViewModelFactory(clubsComponentImpl.clubsDependenciesProvider,
                        subComponentImpl.provideInteractorProvider, clubsComponentImpl.getZooAllCouponsAnalyticsProvider));
        return subComponentImpl;
    }
}
