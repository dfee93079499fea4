/*
 * Builds the list-screen view model on each get call from the arguments, interactor and
 * state-to-view-state mapper supplied by providers, plus dispatchers and a starting delivery type
 * taken from the dependencies bundle. The delivery type follows the same rule used when the list
 * model is assembled: the cached delivery mode's type when present, otherwise delivery. The view
 * model and the model therefore start from the same value, as long as the cache does not change
 * between the two reads.
 */
package com.lansatec.personalpromo.di.list;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.personalpromo.PersonalPromoListArguments;
import com.lansatec.personalpromo.di.PersonalPromoDependencies;
import com.lansatec.personalpromo.list.mvi.PersonalPromoListInteractor;
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState;
import com.lansatec.personalpromo.list.view.PersonalPromoListViewModel;
import com.lansatec.personalpromo.list.view.PersonalPromoListViewState;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

public final class PersonalPromoListInteractorModule_ProvideViewModelFactory implements Factory {

    public final Provider<PersonalPromoListArguments> argumentsProvider;
    public final Provider<PersonalPromoDependencies> dependenciesProvider;
    public final Provider<PersonalPromoListInteractor> interactorProvider;
    public final Provider<Function1<PersonalPromoListState, PersonalPromoListViewState>> mapperProvider;

    public PersonalPromoListInteractorModule_ProvideViewModelFactory(
        InstanceFactory argumentsProvider,
        InstanceFactory dependenciesProvider,
        Provider interactorProvider,
        Provider mapperProvider
    ) {
        this.argumentsProvider = argumentsProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final Object get() {
        PersonalPromoListArguments arguments = argumentsProvider.get();
        PersonalPromoDependencies dependencies = dependenciesProvider.get();
        PersonalPromoListInteractor interactor = interactorProvider.get();
        Function1<PersonalPromoListState, PersonalPromoListViewState> mapper = mapperProvider.get();
        AppDispatchers dispatchers = dependencies.getDispatchers();
        // The cache is read at the moment get runs; a later change to the cached mode does not
        // reach a view model that is already built.
        DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
        DeliveryType type;
        // Falls back to delivery when no delivery mode is cached
        if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
            type = DeliveryType.delivery;
        }
        // The constructor takes the interactor first and the mapper last, which differs from the
        // order in which the providers are stored.
        return new PersonalPromoListViewModel(interactor, arguments, dispatchers, type, mapper);
    }

}
