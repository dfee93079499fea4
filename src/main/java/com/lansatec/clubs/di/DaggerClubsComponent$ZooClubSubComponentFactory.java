/*
 * Builds the graph for one zoo club screen: a cached error text formatter from the parent's
 * context provider feeds a cached interactor, and the view model takes that interactor plus the
 * same formatter provider. Each create() returns a new sub-component with its own cached
 * instances.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.di.zooclub.ZooClubInteractorModule_ProvideInteractorFactory;
import com.lansatec.clubs.di.zooclub.ZooClubInteractorModule_ProvideViewModelFactory;
import com.lansatec.clubs.di.zooclub.ZooClubInteractorModule_ProvidesErrorTextFormatterFactory;
import com.lansatec.clubs.zooclub.ZooClubComponent;

import dagger.internal.DoubleCheck;

public final class DaggerClubsComponent$ZooClubSubComponentFactory implements ZooClubComponent.Factory {
    public final DaggerClubsComponent$ClubsComponentImpl clubsComponentImpl;

    public DaggerClubsComponent$ZooClubSubComponentFactory(DaggerClubsComponent$ClubsComponentImpl clubsComponentImpl) {
        this.clubsComponentImpl = clubsComponentImpl;
    }

    @Override
    public final DaggerClubsComponent$ZooClubSubComponentImpl create() {
        DaggerClubsComponent$ZooClubSubComponentImpl subComponentImpl = new DaggerClubsComponent$ZooClubSubComponentImpl();
        // Assigned first because both later factories read this field.
        subComponentImpl.providesErrorTextFormatterProvider = DoubleCheck.provider(
                new ZooClubInteractorModule_ProvidesErrorTextFormatterFactory(clubsComponentImpl.getContextProvider));
        subComponentImpl.provideInteractorProvider = DoubleCheck.provider(
                new ZooClubInteractorModule_ProvideInteractorFactory(clubsComponentImpl.clubsDependenciesProvider,
                        subComponentImpl.providesErrorTextFormatterProvider));
        // Unlike the bar and app-discovery view models, this one takes no dependencies provider;
        // it shares the cached formatter provider with the interactor.
        subComponentImpl.provideViewModelProvider = DoubleCheck.provider(
                new ZooClubInteractorModule_ProvideViewModelFactory(subComponentImpl.provideInteractorProvider,
                        subComponentImpl.providesErrorTextFormatterProvider));
        return subComponentImpl;
    }
}
