/*
 * Assembles the subscription edit list interactor from two sources: the shared dependencies, held
 * as a fixed instance, and an accounts list repository from the component's own provider. Each
 * get() builds two middlewares, one that observes subscriptions through the repository and one
 * that handles navigation with the router and analytics. It gathers them into a set and passes
 * that set, with the dispatchers and logger, to a new interactor.
 */
package com.torletor.platform.lentapay.di.subscriptioneditlist;

import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListInteractor;
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.midleware.NavigationMiddleware;
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.midleware.ObserveSubscriptionsMiddleware;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class SubscriptionEditListModule_InteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<AccountsListRepository> accountsListRepositoryProvider;
    public final Provider<LentaPayDependencies> dependenciesProvider;

    /**
     * The repository provider is typed as the component's specific provider class, so only that
     * class can be passed here.
     */
    public SubscriptionEditListModule_InteractorModule_ProvidesInteractorFactory(InstanceFactory dependenciesProvider, DaggerLentaPayComponent$LentaPayComponentImpl.GetAccountsListRepositoryProvider accountsListRepositoryProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.accountsListRepositoryProvider = accountsListRepositoryProvider;
    }

    @Override
    public final Object get() {
        LentaPayDependencies dependencies = this.dependenciesProvider.get();
        AccountsListRepository accountsListRepository = this.accountsListRepositoryProvider.get();
        ObserveSubscriptionsMiddleware observeSubscriptionsMiddleware = new ObserveSubscriptionsMiddleware(accountsListRepository);
        Router router = dependencies.getRouter();
        LentaPayAnalytics analytics = dependencies.getAnalytics();
        // Both middlewares are new, distinct objects, so the set holds two, in the array order
        // that Kotlin's toSet keeps.
        Set middlewares = ArraysKt.toSet(new Function2[]{observeSubscriptionsMiddleware, new NavigationMiddleware(router, analytics)});
        return new SubscriptionEditListInteractor(middlewares, dependencies.getDispatchers(), dependencies.getLogger());
    }
}
