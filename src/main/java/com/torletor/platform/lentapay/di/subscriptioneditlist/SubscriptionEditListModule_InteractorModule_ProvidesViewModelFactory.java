/*
 * Builds the subscription edit list view model: each get() takes the interactor from its provider
 * and creates a state-to-view-state mapper from the Android context in the shared dependencies. It
 * then passes both, along with the analytics object, into a new view model.
 */
package com.torletor.platform.lentapay.di.subscriptioneditlist;

import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListViewModel;
import com.torletor.platform.lentapay.subscriptioneditlist.mapper.SubscriptionEditListStateToViewStateMapper;
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SubscriptionEditListModule_InteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<LentaPayDependencies> dependenciesProvider;
    public final Provider<SubscriptionEditListInteractor> interactorProvider;

    public SubscriptionEditListModule_InteractorModule_ProvidesViewModelFactory(InstanceFactory dependenciesProvider, Provider interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        // The interactor is read first, then the dependencies. A new mapper is created on every
        // call, so no two view models share one.
        SubscriptionEditListInteractor subscriptionEditListInteractor = this.interactorProvider.get();
        LentaPayDependencies dependencies = this.dependenciesProvider.get();
        SubscriptionEditListStateToViewStateMapper mapper = new SubscriptionEditListStateToViewStateMapper(dependencies.getContext());
        LentaPayAnalytics analytics = dependencies.getAnalytics();
        // The arguments go in as interactor, analytics, mapper, which differs from the order in
        // which the locals are built.
        return new SubscriptionEditListViewModel(subscriptionEditListInteractor, analytics, mapper);
    }
}
