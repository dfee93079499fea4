/*
 * Holds the three cached providers of one zoo club graph; the zoo club factory's create() sets all
 * of them before the object is handed out.
 */
package com.lansatec.clubs.di;

import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.clubs.zooclub.ZooClubViewModel;
import com.lansatec.clubs.zooclub.mvi.ZooClubInteractor;

import dagger.internal.Provider;

public final class DaggerClubsComponent$ZooClubSubComponentImpl {
    public Provider<ZooClubInteractor> provideInteractorProvider;
    public Provider<ZooClubViewModel> provideViewModelProvider;
    public Provider<ClubsErrorTextFormatter> providesErrorTextFormatterProvider;
}
