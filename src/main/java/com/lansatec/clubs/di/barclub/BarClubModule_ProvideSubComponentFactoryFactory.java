/*
 * Exposes the bar club subcomponent factory by delegating each get call to the factory holder
 * supplied at construction.
 */
package com.lansatec.clubs.di.barclub;

import com.lansatec.clubs.di.DaggerClubsComponent$BarClubSubComponentFactory;
import com.lansatec.clubs.di.DaggerClubsComponent$ClubsComponentImpl$1;

import dagger.internal.Factory;

/**
 * A {@link Factory} that creates {@link DaggerClubsComponent$BarClubSubComponentFactory}.
 */
public final class BarClubModule_ProvideSubComponentFactoryFactory implements Factory {
    public final DaggerClubsComponent$ClubsComponentImpl$1 factoryProvider;

    public BarClubModule_ProvideSubComponentFactoryFactory(DaggerClubsComponent$ClubsComponentImpl$1
                                                                   factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        // The cast narrows the holder's result to the subcomponent factory type. A result of any
        // other type would make this call throw ClassCastException.
        return (DaggerClubsComponent$BarClubSubComponentFactory) factoryProvider.get();
    }
}
