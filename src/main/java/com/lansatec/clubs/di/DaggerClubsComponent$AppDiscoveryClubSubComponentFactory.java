/*
 * Builds the object graph for one app-discovery club screen: create() checks the arguments, wraps
 * them in a provider, and chains three cached providers so the view model depends on the
 * interactor, which depends on the arguments and the error text formatter. The parent component
 * supplies the context and dependency providers that every sub-component shares. Each create()
 * call yields a fresh graph, so cached instances are shared only within that one result.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.appdiscovery.AppDiscoveryClubArguments;
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubComponent;
import com.lansatec.clubs.di.appdiscovery.AppDiscoveryClubInteractorModule_ProvideInteractorFactory;
import com.lansatec.clubs.di.appdiscovery.AppDiscoveryClubInteractorModule_ProvideViewModelFactory;
import com.lansatec.clubs.di.appdiscovery.AppDiscoveryClubInteractorModule_ProvidesErrorTextFormatterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerClubsComponent$AppDiscoveryClubSubComponentFactory implements AppDiscoveryClubComponent.Factory {
    /**
     * Parent component whose context and dependency providers are read on each create() call.
     */
    public final DaggerClubsComponent$ClubsComponentImpl clubsComponentImpl;

    public DaggerClubsComponent$AppDiscoveryClubSubComponentFactory(DaggerClubsComponent$ClubsComponentImpl clubsComponentImpl) {
        this.clubsComponentImpl = clubsComponentImpl;
    }

    @Override
    public final DaggerClubsComponent$AppDiscoveryClubSubComponentImpl create(AppDiscoveryClubArguments arguments) {
        // Throws NullPointerException on null, before any provider is built.
        Preconditions.checkNotNull(arguments);
        DaggerClubsComponent$AppDiscoveryClubSubComponentImpl subComponentImpl = new DaggerClubsComponent$AppDiscoveryClubSubComponentImpl();
        subComponentImpl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        // Providers are assigned in dependency order: each later factory reads an earlier field,
        // which would still be null if these steps were swapped.
        subComponentImpl.providesErrorTextFormatterProvider = DoubleCheck.provider(
                new AppDiscoveryClubInteractorModule_ProvidesErrorTextFormatterFactory(clubsComponentImpl.getContextProvider));
        subComponentImpl.provideInteractorProvider = DoubleCheck.provider(
                new AppDiscoveryClubInteractorModule_ProvideInteractorFactory(clubsComponentImpl.clubsDependenciesProvider,
                        subComponentImpl.argumentsProvider, subComponentImpl.providesErrorTextFormatterProvider));
        subComponentImpl.provideViewModelProvider = DoubleCheck.provider(
                new AppDiscoveryClubInteractorModule_ProvideViewModelFactory(clubsComponentImpl.clubsDependenciesProvider,
                        subComponentImpl.provideInteractorProvider));
        return subComponentImpl;
    }
}
