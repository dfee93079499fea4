/*
 * Creates the search-stores view model. It fetches the context, the interactor and the shared
 * dependencies from their providers, then builds a state-to-view-state mapper from the context and
 * a ZonesShopsUiResolver fed by the toggles repository, and combines the interactor with that
 * mapper. Every get() builds a new mapper, resolver and view model.
 */
package com.torletor.platform.receivemethod.di.search.stores;

import android.content.Context;

import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.search.stores.SearchStoresInteractor;
import com.torletor.platform.receivemethod.search.stores.SearchStoresStateToViewStateMapper;
import com.torletor.platform.receivemethod.search.stores.SearchStoresViewModel;
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SearchStoresModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory implements Factory<SearchStoresViewModel> {
    /**
     * Declared as a plain Provider<Context>, while the constructor accepts only the component's
     * GetContextProvider.
     */
    public final Provider<Context> contextProvider;
    public final Provider<SearchStoresInteractor> interactorProvider;
    public final Provider<ReceiveMethodDependencies> dependenciesProvider;

    public SearchStoresModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory(
            SearchStoresModule.ReceiveMethodInteractorModule module,
            DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetContextProvider contextProvider,
            Provider interactorProvider,
            Provider dependenciesProvider
    ) {
        this.contextProvider = contextProvider;
        this.interactorProvider = interactorProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final SearchStoresViewModel get() {
        Context context = contextProvider.get();
        SearchStoresInteractor interactor = interactorProvider.get();
        ReceiveMethodDependencies dependencies = dependenciesProvider.get();
        // These calls throw NullPointerException when any provider returned null, which stops
        // construction before the mapper is built.
        context.getClass();
        interactor.getClass();
        dependencies.getClass();
        // The resolver is built here from the toggles repository alone, so the mapper receives
        // only the context and the resolver, not the dependencies object.
        SearchStoresStateToViewStateMapper searchStoresStateToViewStateMapper = new SearchStoresStateToViewStateMapper(
                context,
                new ZonesShopsUiResolver(dependencies.getTogglesRepository())
        );
        return new SearchStoresViewModel(interactor, searchStoresStateToViewStateMapper);
    }
}
