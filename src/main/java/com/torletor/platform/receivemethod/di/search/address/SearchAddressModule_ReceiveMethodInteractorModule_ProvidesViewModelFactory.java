/*
 * Builds a SearchAddressViewModel on each get() call from the search-address interactor and a
 * state-to-view-state mapper made from the Android Context. The Context and interactor are fetched
 * from their providers on every call. Each view model therefore gets a new mapper, while whether
 * the interactor is shared depends on its provider.
 */
package com.torletor.platform.receivemethod.di.search.address;

import android.content.Context;

import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.search.address.SearchAddressInteractor;
import com.torletor.platform.receivemethod.search.address.SearchAddressStateToViewStateMapper;
import com.torletor.platform.receivemethod.search.address.SearchAddressViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory implements Factory {

    public final Provider<Context> contextProvider;

    /**
     * Filled from a raw Provider in the constructor; that its value is a SearchAddressInteractor
     * is not checked until get() reads it.
     */
    public final Provider<SearchAddressInteractor> interactorProvider;

    public SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory(
            SearchAddressModule.ReceiveMethodInteractorModule receiveMethodInteractorModule,
            DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetContextProvider contextProvider,
            Provider interactorProvider
    ) {
        this.contextProvider = contextProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        SearchAddressInteractor interactor = interactorProvider.get();
        return new SearchAddressViewModel(
                interactor,
                new SearchAddressStateToViewStateMapper(context)
        );
    }

}
