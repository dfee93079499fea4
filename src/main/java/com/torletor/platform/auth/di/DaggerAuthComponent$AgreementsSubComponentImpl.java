/*
 * Plain holder for one agreements sub-component's providers; its public fields stay null until the
 * factory's create fills them, and the cached view model and interactor live as long as this
 * object.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.agreements.AgreementsInteractor;
import com.torletor.platform.auth.agreements.AgreementsViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Agreements sub-component holding its providers.
 */
public final class DaggerAuthComponent$AgreementsSubComponentImpl {
    public Provider<AgreementsViewModel> provideViewModelProvider;
    public Provider<AgreementsInteractor> providesInteractorProvider;
    public InstanceFactory titleProvider;
    public InstanceFactory urlProvider;
}
