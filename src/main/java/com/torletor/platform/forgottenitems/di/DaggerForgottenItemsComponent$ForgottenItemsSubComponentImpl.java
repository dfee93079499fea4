package com.torletor.platform.forgottenitems.di;

import com.torletor.platform.forgottenitems.ForgottenItemsStateToViewStateMapper;
import com.torletor.platform.forgottenitems.ForgottenItemsViewModel;
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsInteractor;

import dagger.internal.Provider;

/**
 * Fields stay null until the subcomponent factory assigns them right after construction.
 */
public final class DaggerForgottenItemsComponent$ForgottenItemsSubComponentImpl {
    public Provider<ForgottenItemsInteractor> providesInteractorProvider;
    public Provider<ForgottenItemsStateToViewStateMapper> providesStateToViewStateMapperProvider;
    public Provider<ForgottenItemsViewModel> providesViewModelProvider;
}
