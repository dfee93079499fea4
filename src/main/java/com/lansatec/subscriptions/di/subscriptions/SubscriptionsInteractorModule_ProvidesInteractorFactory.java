/*
 * Builds the subscriptions screen model on each get() call. It pulls the shared
 * SubscriptionsDependencies, the screen arguments and two repositories from their providers, and
 * builds eleven middleware objects from them. It then passes the set of those middlewares, with
 * dispatchers, logger and arguments, to a new SubscriptionsModel. Nothing is cached here, so every
 * call yields a fresh model, fresh middlewares and a fresh error formatter; any sharing of
 * repositories, routers or notifiers comes only from what the SubscriptionsDependencies getters
 * return.
 */
package com.lansatec.subscriptions.di.subscriptions;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;
import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics;
import lansatec.subscriptions.subscriptions.middleware.CheckPushDialogMiddleware;
import lansatec.subscriptions.subscriptions.middleware.ChooseBankPushMiddleware;
import lansatec.subscriptions.subscriptions.middleware.DeeplinkMiddleware;
import lansatec.subscriptions.subscriptions.middleware.GetAllSubscriptionsMiddleware;
import lansatec.subscriptions.subscriptions.middleware.NavigationMiddleware;
import lansatec.subscriptions.subscriptions.middleware.ObserveLogoutMiddleware;
import lansatec.subscriptions.subscriptions.middleware.ObservePushMiddleware;
import lansatec.subscriptions.subscriptions.middleware.ObserveUpdateAfterPurchaseMiddleware;
import lansatec.subscriptions.subscriptions.middleware.PollSubscriptionsInProgressMiddleware;
import lansatec.subscriptions.subscriptions.middleware.ScrollToAvailableSubscriptionsMiddleware;
import lansatec.subscriptions.subscriptions.middleware.SwipeRefreshSubscriptionsMiddleware;
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsModel;
import lansatec.subscriptions.subscriptions.repository.ScrollToAvailableSubscriptionsRepository;
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.push.PushDataRepository;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/**
 * Dagger Factory whose get() result is typed as Object, so callers receive the model without a
 * compile-time type.
 */
public final class SubscriptionsInteractorModule_ProvidesInteractorFactory implements Factory {
    /**
     * Declared as a general Provider, yet the constructor only accepts an InstanceFactory, so the
     * dependencies come from an already-built instance.
     */
    public final Provider<SubscriptionsDependencies> dependenciesProvider;

    public final InstanceFactory<SubscriptionsArguments> argumentsProvider;

    /**
     * The two repository providers are the only inputs not taken from SubscriptionsDependencies;
     * they feed the update-after-purchase and scroll-to-available middlewares.
     */
    public final Provider<UpdateAfterPurchaseRepository> updateAfterPurchaseRepositoryProvider;

    public final Provider<ScrollToAvailableSubscriptionsRepository> scrollToAvailableSubscriptionsRepositoryProvider;

    /**
     * Stores the four providers without calling them; no object is built until get() runs.
     */
    public SubscriptionsInteractorModule_ProvidesInteractorFactory(InstanceFactory<SubscriptionsDependencies> dependenciesProvider, InstanceFactory<SubscriptionsArguments> argumentsProvider, Provider<UpdateAfterPurchaseRepository> updateAfterPurchaseRepositoryProvider, Provider<ScrollToAvailableSubscriptionsRepository> scrollToAvailableSubscriptionsRepositoryProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.argumentsProvider = argumentsProvider;
        this.updateAfterPurchaseRepositoryProvider = updateAfterPurchaseRepositoryProvider;
        this.scrollToAvailableSubscriptionsRepositoryProvider = scrollToAvailableSubscriptionsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // All four providers are read once per get(), before any middleware is built.
        SubscriptionsDependencies dependencies = dependenciesProvider.get();
        SubscriptionsArguments arguments = argumentsProvider.get();
        UpdateAfterPurchaseRepository updateAfterPurchaseRepository = updateAfterPurchaseRepositoryProvider.get();
        ScrollToAvailableSubscriptionsRepository scrollToAvailableSubscriptionsRepository = scrollToAvailableSubscriptionsRepositoryProvider.get();

        // Calling getClass() on each value throws NullPointerException if a provider returned
        // null, so a missing input fails here rather than inside a middleware constructor.
        dependencies.getClass();
        arguments.getClass();
        updateAfterPurchaseRepository.getClass();
        scrollToAvailableSubscriptionsRepository.getClass();

        SubscriptionsRepository subscriptionsRepository = dependencies.getSubscriptionsRepository();
        SubscriptionsAnalytics subscriptionsAnalytics = dependencies.getSubscriptionsAnalytics();
        // This middleware and the polling, swipe-refresh and navigation middlewares each call the
        // dependency getters anew rather than reusing one local value.
        GetAllSubscriptionsMiddleware getAllSubscriptionsMiddleware = new GetAllSubscriptionsMiddleware(subscriptionsRepository, subscriptionsAnalytics);

        SubscriptionsRepository pollSubscriptionsRepository = dependencies.getSubscriptionsRepository();
        SubscriptionsAnalytics pollSubscriptionsAnalytics = dependencies.getSubscriptionsAnalytics();
        TogglesRepository pollTogglesRepository = dependencies.getTogglesRepository();
        // Besides repository and analytics, PollSubscriptionsInProgressMiddleware also receives
        // the toggles repository, as NavigationMiddleware and CheckPushDialogMiddleware do.
        PollSubscriptionsInProgressMiddleware pollSubscriptionsInProgressMiddleware = new PollSubscriptionsInProgressMiddleware(pollSubscriptionsRepository, pollSubscriptionsAnalytics, pollTogglesRepository);

        ObserveUpdateAfterPurchaseMiddleware observeUpdateAfterPurchaseMiddleware = new ObserveUpdateAfterPurchaseMiddleware(updateAfterPurchaseRepository);

        Router navigationRouter = dependencies.getRouter();
        SubscriptionsAnalytics navigationAnalytics = dependencies.getSubscriptionsAnalytics();
        TogglesRepository navigationTogglesRepository = dependencies.getTogglesRepository();
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(navigationRouter, navigationAnalytics, navigationTogglesRepository);

        SubscriptionsRepository swipeRefreshSubscriptionsRepository = dependencies.getSubscriptionsRepository();
        SubscriptionsAnalytics swipeRefreshAnalytics = dependencies.getSubscriptionsAnalytics();
        GlobalSnackbarNotificator swipeRefreshNotificator = dependencies.getGlobalSnackbarNotificator();
        Context context = dependencies.getContext();
        // The formatter is built from the dependency Context and is handed only to the
        // swipe-refresh middleware here; the view-model factory builds its own separate formatter.
        SubscriptionsErrorTextFormatter errorTextFormatter = new SubscriptionsErrorTextFormatter(context);
        SwipeRefreshSubscriptionsMiddleware swipeRefreshSubscriptionsMiddleware = new SwipeRefreshSubscriptionsMiddleware(swipeRefreshSubscriptionsRepository, swipeRefreshAnalytics, swipeRefreshNotificator, errorTextFormatter);

        AuthStatusDataSource authStatusDataSource = dependencies.getAuthStatusDataSource();
        Router logoutRouter = dependencies.getRouter();
        // Pairs the auth status source with a router, the only inputs this middleware gets.
        ObserveLogoutMiddleware observeLogoutMiddleware = new ObserveLogoutMiddleware(authStatusDataSource, logoutRouter);

        // The subscription URL is the only value taken from the screen arguments for a middleware;
        // the whole arguments object also goes to the model below.
        String subscriptionUrl = arguments.getSubscriptionUrl();
        GlobalSnackbarNotificator deeplinkNotificator = dependencies.getGlobalSnackbarNotificator();
        DeeplinkMiddleware deeplinkMiddleware = new DeeplinkMiddleware(subscriptionUrl, deeplinkNotificator);

        SubscriptionsAnalytics checkPushDialogAnalytics = dependencies.getSubscriptionsAnalytics();
        TogglesRepository checkPushDialogTogglesRepository = dependencies.getTogglesRepository();
        CheckPushDialogMiddleware checkPushDialogMiddleware = new CheckPushDialogMiddleware(checkPushDialogAnalytics, checkPushDialogTogglesRepository);

        // The only middleware built with no constructor inputs.
        ChooseBankPushMiddleware chooseBankPushMiddleware = new ChooseBankPushMiddleware();

        // Push data and the screen push handler container are used for ObservePushMiddleware,
        // which is built inline in the set below, as is the scroll middleware.
        PushDataRepository pushRepository = dependencies.getPushRepository();
        ScreenPushHandlerContainer handlerContainer = dependencies.getHandlerContainer();

        // All middlewares of the subscriptions screen model
        Set middlewares = ArraysKt.toSet(new Function2[]{getAllSubscriptionsMiddleware, pollSubscriptionsInProgressMiddleware, observeUpdateAfterPurchaseMiddleware, navigationMiddleware, swipeRefreshSubscriptionsMiddleware, observeLogoutMiddleware, deeplinkMiddleware, checkPushDialogMiddleware, chooseBankPushMiddleware, new ObservePushMiddleware(pushRepository, handlerContainer), new ScrollToAvailableSubscriptionsMiddleware(scrollToAvailableSubscriptionsRepository)});

        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        // Dispatchers and logger are read last and, with the middleware set and arguments,
        // complete the SubscriptionsModel, which is returned as a plain Object.
        return new SubscriptionsModel(middlewares, dispatchers, logger, arguments);
    }
}
