/*
 * Builds the subscriptions view model. It reads SubscriptionsDependencies, the interactor and the
 * screen arguments, then assembles a SubscriptionsStateMapper from context, an error formatter,
 * toggles and two offline-status lambdas. Interactor, dispatchers, mapper and arguments are
 * wrapped into SubscriptionsViewModel.Dependencies, and a new SubscriptionsViewModel is returned
 * with the push handler container and analytics. Each get() call creates new instances of all of
 * these.
 */
package com.lansatec.subscriptions.di.subscriptions;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;
import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics;
import lansatec.subscriptions.subscriptions.SubscriptionsViewModel;
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsInteractor;
import lansatec.subscriptions.subscriptions.viewstate.IsOfflinePurchaseAllowed;
import lansatec.subscriptions.subscriptions.viewstate.IsOfflineSubscriptionPriceShown;
import lansatec.subscriptions.subscriptions.viewstate.SubscriptionsStateMapper;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SubscriptionsInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<SubscriptionsDependencies> dependenciesProvider;

    public final Provider<SubscriptionsInteractor> interactorProvider;

    public final Provider<SubscriptionsArguments> argumentsProvider;

    /**
     * Parameter order (dependencies, arguments, interactor) differs from field order, so callers
     * must pass arguments second.
     */
    public SubscriptionsInteractorModule_ProvidesViewModelFactory(InstanceFactory<SubscriptionsDependencies> dependenciesProvider, InstanceFactory<SubscriptionsArguments> argumentsProvider, Provider<SubscriptionsInteractor> interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public final Object get() {
        SubscriptionsDependencies dependencies = dependenciesProvider.get();
        SubscriptionsInteractor interactor = interactorProvider.get();
        SubscriptionsArguments arguments = argumentsProvider.get();

        // getClass() forces a NullPointerException for any null input before the mapper is built.
        dependencies.getClass();
        interactor.getClass();
        arguments.getClass();

        AppDispatchers dispatchers = dependencies.getDispatchers();
        Context context = dependencies.getContext();
        // A second getContext() call supplies the formatter; it is a separate instance from the
        // one the interactor factory makes.
        SubscriptionsErrorTextFormatter errorTextFormatter = new SubscriptionsErrorTextFormatter(dependencies.getContext());
        TogglesRepository togglesRepository = dependencies.getTogglesRepository();
        // Both lambdas call getSubscriptionStatusRuntime() on each invocation, so the runtime is
        // looked up when the mapper asks, not once at construction.
        IsOfflinePurchaseAllowed firstLambda = contentGuid -> dependencies.getSubscriptionStatusRuntime().isOfflinePurchaseAllowed(contentGuid);
        IsOfflineSubscriptionPriceShown secondLambda = () -> dependencies.getSubscriptionStatusRuntime().isOfflineSubscriptionPriceShown();
        SubscriptionsStateMapper stateMapper = new SubscriptionsStateMapper(context, errorTextFormatter, togglesRepository, firstLambda, secondLambda);
        // Arguments reach the view model through this Dependencies holder, not the outer
        // constructor.
        SubscriptionsViewModel.Dependencies viewModelDependencies = new SubscriptionsViewModel.Dependencies(interactor, dispatchers, stateMapper, arguments);
        ScreenPushHandlerContainer handlerContainer = dependencies.getHandlerContainer();
        SubscriptionsAnalytics subscriptionsAnalytics = dependencies.getSubscriptionsAnalytics();
        return new SubscriptionsViewModel(viewModelDependencies, handlerContainer, subscriptionsAnalytics);
    }
}
