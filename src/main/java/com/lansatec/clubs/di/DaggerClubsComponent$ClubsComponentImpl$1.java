/*
 * Supplies the bar club sub-component factory on demand, letting the parent pass a provider to its
 * module factory instead of building the factory up front.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.barclub.BarClubComponent;

import dagger.internal.Provider;

public final class DaggerClubsComponent$ClubsComponentImpl$1 implements Provider<BarClubComponent.Factory> {
    public final DaggerClubsComponent$ClubsComponentImpl componentImpl;

    public DaggerClubsComponent$ClubsComponentImpl$1(DaggerClubsComponent$ClubsComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final BarClubComponent.Factory get() {
        // Each call builds a new factory tied to the parent.
        return new DaggerClubsComponent$BarClubSubComponentFactory(componentImpl.clubsComponentImpl);
    }
}
