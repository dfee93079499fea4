/*
 * Supplies the zoo club sub-component factory lazily; construction waits until get() is called.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.zooclub.ZooClubComponent;

import dagger.internal.Provider;

public final class DaggerClubsComponent$ClubsComponentImpl$4 implements Provider<ZooClubComponent.Factory> {
    public final DaggerClubsComponent$ClubsComponentImpl componentImpl;

    public DaggerClubsComponent$ClubsComponentImpl$4(DaggerClubsComponent$ClubsComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final ZooClubComponent.Factory get() {
        // A new factory per call, bound to the parent through its self-referencing field.
        return new DaggerClubsComponent$ZooClubSubComponentFactory(componentImpl.clubsComponentImpl);
    }
}
