/*
 * Builds the buy-subscription view model. get() takes the dependencies, the model from the
 * interactor provider and the screen arguments, then adds a view-state mapper and the
 * payment-service toggle. The mapper gets its own SubscriptionsErrorTextFormatter, separate from
 * any formatter inside the model. Each call returns a new view model around whatever model the
 * interactor provider yields.
 */
package com.lansatec.subscriptions.di.buysubscription;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;
import lansatec.subscriptions.buysubscription.BuySubscriptionViewModel;
import lansatec.subscriptions.buysubscription.BuySubscriptionViewStateMapper;
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionModel;

import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class BuySubscriptionInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<SubscriptionsDependencies> dependenciesProvider;
    public final Provider<BuySubscriptionModel> interactorProvider;
    public final Provider<BuySubscriptionArguments> argumentsProvider;

    /**
     * Parameter order differs from field order: arguments comes second and the interactor provider
     * third, so callers must pass them in this order.
     */
    public BuySubscriptionInteractorModule_ProvidesViewModelFactory(InstanceFactory dependenciesProvider,
                                                                    InstanceFactory argumentsProvider,
                                                                    Provider interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public final Object get() {
        var dependencies = dependenciesProvider.get();
        // Resolving the interactor first means the model exists before the toggle below is read.
        var interactor = interactorProvider.get();
        var arguments = argumentsProvider.get();

        var context = dependencies.getContext();
        var formatter = new SubscriptionsErrorTextFormatter(dependencies.getContext());
        var viewStateMapper = new BuySubscriptionViewStateMapper(
                context,
                formatter
        );
        // Read here directly rather than taken from the model, so the view model and the model
        // each hold the toggle value current when each was built.
        boolean expSubscriptionsPaymentService = dependencies.getTogglesRepository().expSubscriptionsPaymentService();

        return new BuySubscriptionViewModel(
                interactor,
                dependencies.getHandlerContainer(),
                viewStateMapper,
                arguments,
                expSubscriptionsPaymentService
        );
    }
}
