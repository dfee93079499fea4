/*
 * Builds the details-screen view model on demand. Each get call pulls an interactor and a
 * state-to-view-state mapper from the two injected providers and passes them to the view model
 * constructor. This factory caches nothing, so whether those pieces are shared depends only on how
 * the providers are scoped.
 */
package com.lansatec.personalpromo.di.details;

import com.lansatec.personalpromo.details.PersonalPromoDetailsViewModel;
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState;
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsInteractor;
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

public final class PersonalPromoDetailsInteractorModule_ProvideViewModelFactory implements Factory {

    public final Provider<PersonalPromoDetailsInteractor> interactorProvider;
    public final Provider<Function1<PersonalPromoDetailsState, PersonalPromoDetailsViewState>> mapperProvider;

    public PersonalPromoDetailsInteractorModule_ProvideViewModelFactory(
        Provider<PersonalPromoDetailsInteractor> interactorProvider,
        Provider<Function1<PersonalPromoDetailsState, PersonalPromoDetailsViewState>> mapperProvider
    ) {
        this.interactorProvider = interactorProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final Object get() {
        // The interactor is resolved before the mapper, and both are resolved again on every call.
        return new PersonalPromoDetailsViewModel(interactorProvider.get(), mapperProvider.get());
    }

}
