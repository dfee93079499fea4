/*
 * Supplies a ZooClubViewModel from an interactor and an error text formatter, taking each from its
 * provider on every get call. Unlike the other view model factories here, it takes no dependencies
 * provider.
 */
package com.lansatec.clubs.di.zooclub;

import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.clubs.zooclub.ZooClubStateToViewStateMapper;
import com.lansatec.clubs.zooclub.ZooClubViewModel;
import com.lansatec.clubs.zooclub.mvi.ZooClubInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A {@link Factory} that creates {@link ZooClubViewModel}.
 */
public final class ZooClubInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<ZooClubInteractor> interactorProvider;
    public final Provider<ClubsErrorTextFormatter> errorTextFormatterProvider;

    public ZooClubInteractorModule_ProvideViewModelFactory(Provider<ZooClubInteractor> interactorProvider,
                                                           Provider<ClubsErrorTextFormatter> errorTextFormatterProvider) {
        this.interactorProvider = interactorProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
    }

    @Override
    public Object get() {
        ZooClubInteractor interactor = interactorProvider.get();
        ClubsErrorTextFormatter formatter = errorTextFormatterProvider.get();
        // The formatter is used only to build a new ZooClubStateToViewStateMapper on each call,
        // and the Dependencies holder bundles that mapper with the interactor for the view model
        // constructor.
        return new ZooClubViewModel(new ZooClubViewModel.Dependencies(
                interactor,
                new ZooClubStateToViewStateMapper(formatter)
        ));
    }
}
