/*
 * Builds the graph for one bar club screen without arguments: a cached error text formatter built
 * from the parent's context provider feeds a cached interactor, which together with the parent's
 * dependencies feeds a cached view model. Every create() call returns a new sub-component, so
 * cached instances are not shared between calls.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.barclub.BarClubComponent;
import com.lansatec.clubs.di.barclub.BarClubInteractorModule_ProvideInteractorFactory;
import com.lansatec.clubs.di.barclub.BarClubInteractorModule_ProvideViewModelFactory;
import com.lansatec.clubs.di.barclub.BarClubInteractorModule_ProvidesErrorTextFormatterFactory;

import dagger.internal.DoubleCheck;

public final class DaggerClubsComponent$BarClubSubComponentFactory implements BarClubComponent.Factory {
    public final DaggerClubsComponent$ClubsComponentImpl clubsComponentImpl;

    public DaggerClubsComponent$BarClubSubComponentFactory(DaggerClubsComponent$ClubsComponentImpl clubsComponentImpl) {
        this.clubsComponentImpl = clubsComponentImpl;
    }

    @Override
    public final DaggerClubsComponent$BarClubSubComponentImpl create() {
        DaggerClubsComponent$BarClubSubComponentImpl subComponentImpl = new DaggerClubsComponent$BarClubSubComponentImpl();
        // Wrapping in DoubleCheck makes the first get() build the formatter, and later calls
        // return that same instance.
        subComponentImpl.providesErrorTextFormatterProvider = DoubleCheck.provider(
                new BarClubInteractorModule_ProvidesErrorTextFormatterFactory(clubsComponentImpl.getContextProvider));
        // Must follow the formatter assignment, because that field is read here while wiring.
        subComponentImpl.provideInteractorProvider = DoubleCheck.provider(
                new BarClubInteractorModule_ProvideInteractorFactory(clubsComponentImpl.clubsDependenciesProvider,
                        subComponentImpl.providesErrorTextFormatterProvider));
        subComponentImpl.provideViewModelProvider = DoubleCheck.provider(
                new BarClubInteractorModule_ProvideViewModelFactory(clubsComponentImpl.clubsDependenciesProvider,
                        subComponentImpl.provideInteractorProvider));
        return subComponentImpl;
    }
}
