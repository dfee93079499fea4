/*
 * Builds the model for the subscription-details screen. Each get reads the shared dependencies and
 * the screen arguments, then assembles three middlewares. The navigation middleware consults an
 * offline-purchase check, the analytics middleware reports events, and the offer-loading
 * middleware uses the subscriptions repository, a global snackbar notifier and an error-text
 * formatter built on the Android context. The middleware set goes, with the dispatchers, logger
 * and arguments, into a new model.
 */
package com.lansatec.subscriptions.di.subscriptiondetails;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;
import lansatec.subscriptions.subscriptiondetails.middleware.AnalyticsMiddleware;
import lansatec.subscriptions.subscriptiondetails.middleware.LoadSubscriptionOfferMiddleware;
import lansatec.subscriptions.subscriptiondetails.middleware.NavigationMiddleware;
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsModel;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionDetailsInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<SubscriptionsDependencies> dependenciesProvider;

  public final InstanceFactory argumentsProvider;

  public SubscriptionDetailsInteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public SubscriptionDetailsModel get() {
    SubscriptionsDependencies dependencies = dependenciesProvider.get();
    // The cast is needed because the arguments provider is untyped; a value of the wrong type
    // throws ClassCastException here.
    SubscriptionDetailsArguments arguments = (SubscriptionDetailsArguments) argumentsProvider.get();
    Router router = dependencies.getRouter();
    // Offline purchase is allowed when no status runtime is available
    Function1<String, Boolean> isOfflinePurchaseAllowed = id -> {
      SubscriptionStatusRuntime subscriptionStatusRuntime = dependencies.getSubscriptionStatusRuntime();
      return subscriptionStatusRuntime != null ? subscriptionStatusRuntime.isOfflinePurchaseAllowed(id) : true;
    };
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, isOfflinePurchaseAllowed);
    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(dependencies.getSubscriptionDetailsAnalytics());
    SubscriptionsRepository subscriptionsRepository = dependencies.getSubscriptionsRepository();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    Context context = dependencies.getContext();
    // A fresh formatter is built for each model, bound to the context taken from the dependencies.
    SubscriptionsErrorTextFormatter formatter = new SubscriptionsErrorTextFormatter(context);
    // Kotlin's toSet keeps the array's order, so the resulting set holds navigation, analytics and
    // offer loading in that order.
    Set set = ArraysKt.toSet(new Function2[]{navigationMiddleware, analyticsMiddleware,
        new LoadSubscriptionOfferMiddleware(subscriptionsRepository, globalSnackbarNotificator, formatter)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    return new SubscriptionDetailsModel(set, dispatchers, logger, arguments);
  }
}
