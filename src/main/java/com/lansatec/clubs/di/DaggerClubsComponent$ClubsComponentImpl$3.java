/*
 * Supplies the app-discovery club sub-component factory lazily; nothing is built until get() runs.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.appdiscovery.AppDiscoveryClubComponent;

import dagger.internal.Provider;

public final class DaggerClubsComponent$ClubsComponentImpl$3 implements Provider<AppDiscoveryClubComponent.Factory> {
    public final DaggerClubsComponent$ClubsComponentImpl componentImpl;

    public DaggerClubsComponent$ClubsComponentImpl$3(DaggerClubsComponent$ClubsComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final AppDiscoveryClubComponent.Factory get() {
        // Each get() returns a new factory whose create() reads the same parent component's
        // providers.
        return new DaggerClubsComponent$AppDiscoveryClubSubComponentFactory(componentImpl.clubsComponentImpl);
    }
}
