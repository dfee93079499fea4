/*
 * Supplies the all-coupons sub-component factory lazily, deferring its construction until get() is
 * called.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.zooallcoupons.ZooAllCouponsComponent;

import dagger.internal.Provider;

public final class DaggerClubsComponent$ClubsComponentImpl$2 implements Provider<ZooAllCouponsComponent.Factory> {
    public final DaggerClubsComponent$ClubsComponentImpl componentImpl;

    public DaggerClubsComponent$ClubsComponentImpl$2(DaggerClubsComponent$ClubsComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final ZooAllCouponsComponent.Factory get() {
        // clubsComponentImpl refers to componentImpl itself, so the new factory reads the same
        // parent providers.
        return new DaggerClubsComponent$ZooAllCouponsSubComponentFactory(componentImpl.clubsComponentImpl);
    }
}
