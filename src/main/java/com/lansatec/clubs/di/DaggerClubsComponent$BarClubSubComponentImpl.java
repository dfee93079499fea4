/*
 * Holds the cached providers of one bar club graph; create() in the bar club factory assigns all
 * three fields before returning the object.
 */
package com.lansatec.clubs.di;

import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.clubs.barclub.BarClubViewModel;
import com.lansatec.clubs.barclub.mvi.BarClubInteractor;

import dagger.internal.Provider;

public final class DaggerClubsComponent$BarClubSubComponentImpl {
    public Provider<BarClubInteractor> provideInteractorProvider;
    public Provider<BarClubViewModel> provideViewModelProvider;
    public Provider<ClubsErrorTextFormatter> providesErrorTextFormatterProvider;
}
