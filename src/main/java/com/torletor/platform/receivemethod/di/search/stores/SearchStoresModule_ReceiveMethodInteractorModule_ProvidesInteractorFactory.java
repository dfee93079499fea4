/*
 * Builds the search-stores interactor. It pulls the shared dependencies and the screen arguments
 * from their providers, wires four middleware functions from those dependencies, and passes them
 * with the dispatchers, logger and arguments into a SearchStoresModel, which is returned as the
 * SearchStoresInteractor. Each get() call creates new middleware and a new model.
 */
package com.torletor.platform.receivemethod.di.search.stores;

import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.search.stores.SearchStoresArguments;
import com.torletor.platform.receivemethod.search.stores.SearchStoresInteractor;
import com.torletor.platform.receivemethod.search.stores.SearchStoresModel;
import com.torletor.platform.receivemethod.search.stores.middleware.AnalyticsMiddleware;
import com.torletor.platform.receivemethod.search.stores.middleware.NavigationMiddleware;
import com.torletor.platform.receivemethod.search.stores.middleware.SelectStoreMiddleware;
import com.torletor.platform.receivemethod.search.stores.middleware.TextChangedMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class SearchStoresModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory implements Factory<SearchStoresInteractor> {
    public final Provider<ReceiveMethodDependencies> dependenciesProvider;
    public final Provider<SearchStoresArguments> argumentsProvider;

    public SearchStoresModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory(SearchStoresModule.ReceiveMethodInteractorModule module, Provider dependenciesProvider, Provider argumentsProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public final SearchStoresInteractor get() {
        ReceiveMethodDependencies dependencies = dependenciesProvider.get();
        SearchStoresArguments arguments = argumentsProvider.get();
        // getClass() on a null value throws NullPointerException, so a provider that returned null
        // fails here before any middleware is built.
        dependencies.getClass();
        arguments.getClass();
        // ArraysKt.toSet keeps the array's order in the resulting set: text change, store
        // selection, navigation, then analytics; entries equal by equals would be collapsed into
        // one.
        Set set = ArraysKt.toSet(
                new Function2[]{
                        new TextChangedMiddleware(dependencies.getReceiveMethodAnalytics()),
                        new SelectStoreMiddleware(dependencies.getDispatchers(), dependencies.getRouter(), dependencies.getSuggestionsDataSource()),
                        new NavigationMiddleware(dependencies.getRouter()),
                        new AnalyticsMiddleware(dependencies.getReceiveMethodAnalytics())
                }
        );
        // The model gets the whole middleware set, so middleware added to the array above reach it
        // without changing this call.
        return new SearchStoresModel(set, dependencies.getDispatchers(), dependencies.getLogger(), arguments);
    }
}
