/*
 * Holds the providers of one app-discovery club graph; the fields are filled by the sub-component
 * factory's create() and stay null until it returns.
 */
package com.lansatec.clubs.di;

import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubViewModel;
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerClubsComponent$AppDiscoveryClubSubComponentImpl {
    public Provider<AppDiscoveryClubInteractor> provideInteractorProvider;
    public Provider<AppDiscoveryClubViewModel> provideViewModelProvider;
    /**
     * Returns the same arguments object on every get().
     */
    public InstanceFactory argumentsProvider;
    public Provider<ClubsErrorTextFormatter> providesErrorTextFormatterProvider;
}
