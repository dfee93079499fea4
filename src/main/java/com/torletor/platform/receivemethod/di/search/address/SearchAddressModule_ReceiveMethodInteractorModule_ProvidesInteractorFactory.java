/*
 * Wires up the search-address screen's model. On get() it reads the receive-method dependencies,
 * the screen arguments, both repositories and the error formatter. It then builds five middlewares
 * and hands them as a set to SearchAddressModel, together with the dispatchers, logger and
 * arguments. Router, logger, toggles and the snackbar notificator are all read from that one
 * dependencies object, so the middlewares receive whatever that object returns for each getter.
 * Every call creates a new model and new middlewares.
 */
package com.torletor.platform.receivemethod.di.search.address;

import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;
import com.torletor.platform.receivemethod.repository.SuggestionsRepository;
import com.torletor.platform.receivemethod.repository.UserAddressRepository;
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments;
import com.torletor.platform.receivemethod.search.address.SearchAddressModel;
import com.torletor.platform.receivemethod.search.address.middleware.AnalyticsMiddleware;
import com.torletor.platform.receivemethod.search.address.middleware.LoadAddressMiddleware;
import com.torletor.platform.receivemethod.search.address.middleware.LoadSuggestionsMiddleware;
import com.torletor.platform.receivemethod.search.address.middleware.NavigationMiddleware;
import com.torletor.platform.receivemethod.search.address.middleware.TextChangedMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory implements Factory {

    public final Provider<ReceiveMethodDependencies> dependenciesProvider;

    /**
     * Raw Provider; its value is cast to SearchAddressArguments in get(), so a wrong binding
     * surfaces there as a ClassCastException.
     */
    public final Provider argumentsProvider;

    public final Provider<SuggestionsRepository> suggestionsRepositoryProvider;

    public final Provider<UserAddressRepository> userAddressRepositoryProvider;

    public final Provider<ReceiveMethodErrorTextFormatter> errorTextFormatterProvider;

    public SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory(
            SearchAddressModule.ReceiveMethodInteractorModule receiveMethodInteractorModule,
            Provider dependenciesProvider,
            Provider argumentsProvider,
            ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory suggestionsRepositoryProvider,
            Provider userAddressRepositoryProvider,
            Provider errorTextFormatterProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
        this.argumentsProvider = argumentsProvider;
        // The concrete suggestions repository factory is stored here. Its get() builds a new
        // SuggestionsRepositoryImpl on each call, so every model built by this factory gets its
        // own suggestions repository.
        this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
        this.userAddressRepositoryProvider = userAddressRepositoryProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
    }

    @Override
    public final Object get() {
        // Each provider is resolved once so both middlewares share the same formatter instance
        ReceiveMethodDependencies dependencies = dependenciesProvider.get();
        // Arguments are cast before the repositories and formatter are fetched, so a wrong
        // argument type fails before those providers are called.
        SearchAddressArguments arguments = (SearchAddressArguments) argumentsProvider.get();
        SuggestionsRepository suggestionsRepository = suggestionsRepositoryProvider.get();
        UserAddressRepository userAddressRepository = userAddressRepositoryProvider.get();
        ReceiveMethodErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
        return new SearchAddressModel(
                (java.util.Set) ArraysKt.toSet(new Function2[]{
                        new TextChangedMiddleware(),
                        new LoadSuggestionsMiddleware(
                                suggestionsRepository,
                                dependencies.getTogglesRepository(),
                                dependencies.getSuggestionsDataSource(),
                                dependencies.getReceiveMethodAnalytics(),
                                errorTextFormatter,
                                dependencies.getGlobalSnackbarNotificator(),
                                dependencies.getLogger()
                        ),
                        new LoadAddressMiddleware(
                                userAddressRepository,
                                dependencies.getTogglesRepository(),
                                dependencies.getRouter(),
                                errorTextFormatter,
                                dependencies.getGlobalSnackbarNotificator(),
                                dependencies.getLogger()
                        ),
                        new AnalyticsMiddleware(dependencies.getReceiveMethodAnalytics()),
                        new NavigationMiddleware(dependencies.getRouter())
                }),
                dependencies.getDispatchers(),
                dependencies.getLogger(),
                arguments
        );
    }

}
