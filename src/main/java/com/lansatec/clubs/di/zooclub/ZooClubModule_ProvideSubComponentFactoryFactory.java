/*
 * Exposes the club sub-component factory through the Factory interface by delegating to the
 * wrapped provider and casting its result to DaggerClubsComponent$ZooClubSubComponentFactory.
 */
package com.lansatec.clubs.di.zooclub;

import com.lansatec.clubs.di.DaggerClubsComponent$ClubsComponentImpl$4;
import com.lansatec.clubs.di.DaggerClubsComponent$ZooClubSubComponentFactory;

import dagger.internal.Factory;

public final class ZooClubModule_ProvideSubComponentFactoryFactory implements Factory {
    public final DaggerClubsComponent$ClubsComponentImpl$4 factoryProvider;

    public ZooClubModule_ProvideSubComponentFactoryFactory(DaggerClubsComponent$ClubsComponentImpl$4 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the wrapped provider returns any other type.
        return (DaggerClubsComponent$ZooClubSubComponentFactory) factoryProvider.get();
    }
}
