/*
 * Assembles the subscription-management MVI model. Each get call resolves five inputs from its
 * providers, then pulls the analytics object, router, repositories, dispatchers, logger and a
 * payment-service toggle out of SubscriptionsDependencies. It wraps these in seven middleware
 * functions and hands the set, with the arguments and dispatchers, to a new
 * SubscriptionManagementModel. Nothing is kept between calls, so every get yields a model with its
 * own middleware instances. The expSubscriptionsPaymentService toggle reaches the navigation
 * middleware, the payment-info middleware and the model itself.
 */
package com.lansatec.subscriptions.di.subscriptionmanagement;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementAnalytics;
import lansatec.subscriptions.subscriptionmanagement.middleware.AnalyticsMiddleware;
import lansatec.subscriptions.subscriptionmanagement.middleware.CancelSubscriptionMiddleware;
import lansatec.subscriptions.subscriptionmanagement.middleware.InitMiddleware;
import lansatec.subscriptions.subscriptionmanagement.middleware.LoadPaymentInfoMiddleware;
import lansatec.subscriptions.subscriptionmanagement.middleware.NavigationMiddleware;
import lansatec.subscriptions.subscriptionmanagement.middleware.ObservePaymentChangesMiddleware;
import lansatec.subscriptions.subscriptionmanagement.middleware.SubscriptionManagementSnackbarMiddleware;
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementModel;
import lansatec.subscriptions.subscriptions.repository.ScrollToAvailableSubscriptionsRepository;
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.android.AndroidErrorTextFormatter;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments;
import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class SubscriptionManagementInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Every provider field is resolved once per get call. Models share a value only when the
   * provider itself returns a shared instance.
   */
  public final Provider<SubscriptionsDependencies> dependenciesProvider;

  public final Provider<SubscriptionManagementArguments> argumentsProvider;

  public final Provider<UpdateAfterPurchaseRepository> updateAfterPurchaseRepositoryProvider;

  public final Provider<ScrollToAvailableSubscriptionsRepository> scrollToAvailableSubscriptionsRepositoryProvider;

  public final Provider<AndroidErrorTextFormatter> errorTextFormatterProvider;

  /**
   * Dependencies and arguments come in as InstanceFactory objects, which wrap a fixed instance.
   * The other three are plain providers that may build their value on demand.
   */
  public SubscriptionManagementInteractorModule_ProvidesInteractorFactory(InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider updateAfterPurchaseRepositoryProvider,
      Provider scrollToAvailableSubscriptionsRepositoryProvider,
      Provider errorTextFormatterProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.updateAfterPurchaseRepositoryProvider = updateAfterPurchaseRepositoryProvider;
    this.scrollToAvailableSubscriptionsRepositoryProvider = scrollToAvailableSubscriptionsRepositoryProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
  }

  @Override
  public final Object get() {
    // All five providers are resolved before any middleware is built. The middlewares receive the
    // resolved objects, not the providers.
    SubscriptionsDependencies dependencies = dependenciesProvider.get();
    SubscriptionManagementArguments arguments = argumentsProvider.get();
    UpdateAfterPurchaseRepository updateAfterPurchaseRepository = updateAfterPurchaseRepositoryProvider.get();
    ScrollToAvailableSubscriptionsRepository scrollToAvailableSubscriptionsRepository =
        scrollToAvailableSubscriptionsRepositoryProvider.get();
    AndroidErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    SubscriptionManagementAnalytics subscriptionManagementAnalytics = dependencies.getSubscriptionManagementAnalytics();
    // The toggle is read here as a plain boolean for the navigation and payment-info middlewares.
    // The model is given its own reading further down.
    boolean expSubscriptionsPaymentService = dependencies.getTogglesRepository().expSubscriptionsPaymentService();
    // Only InitMiddleware among the middlewares receives the screen arguments. The same arguments
    // object is also passed directly to the model.
    InitMiddleware initMiddleware = new InitMiddleware(arguments);
    Router router = dependencies.getRouter();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, updateAfterPurchaseRepository,
        scrollToAvailableSubscriptionsRepository, expSubscriptionsPaymentService);
    // Analytics uses the injected AndroidErrorTextFormatter. The snackbar middleware instead gets
    // a SubscriptionsErrorTextFormatter created below from the Context.
    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(subscriptionManagementAnalytics, errorTextFormatter);
    LentaPayRepository lentaPayRepository = dependencies.getLentaPayRepository();
    SubscriptionsRepository subscriptionsRepository = dependencies.getSubscriptionsRepository();
    AppDispatchers dispatchers = dependencies.getDispatchers();
    // Payment-info loading gets the payment repository, the subscriptions repository, the toggle
    // and dispatchers, in that constructor order.
    LoadPaymentInfoMiddleware loadPaymentInfoMiddleware = new LoadPaymentInfoMiddleware(lentaPayRepository,
        subscriptionsRepository, expSubscriptionsPaymentService, dispatchers);
    // The cancel middleware's repository and dispatchers come from separate getter calls on
    // dependencies. Whether they match the instances above depends on that implementation.
    SubscriptionsRepository cancelSubscriptionsRepository = dependencies.getSubscriptionsRepository();
    AppDispatchers cancelDispatchers = dependencies.getDispatchers();
    // The cancel middleware is the only one given SubscriptionStatusRuntime.
    SubscriptionStatusRuntime subscriptionStatusRuntime = dependencies.getSubscriptionStatusRuntime();
    CancelSubscriptionMiddleware cancelSubscriptionMiddleware = new CancelSubscriptionMiddleware(
        cancelSubscriptionsRepository, cancelDispatchers, subscriptionStatusRuntime);
    // Observing payment changes takes only the accounts list repository; no dispatchers are passed
    // to it here.
    AccountsListRepository accountsListRepository = dependencies.getAccountsListRepository();
    ObservePaymentChangesMiddleware observePaymentChangesMiddleware =
        new ObservePaymentChangesMiddleware(accountsListRepository);
    Context context = dependencies.getContext();
    // This formatter is built straight from the Context obtained from dependencies, and only the
    // snackbar middleware uses it.
    SubscriptionsErrorTextFormatter subscriptionsErrorTextFormatter = new SubscriptionsErrorTextFormatter(context);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // ArraysKt.toSet turns the seven Function2 middlewares into a LinkedHashSet, which keeps the
    // array order: init, navigation, analytics, payment info, cancel, observe, snackbar. Each
    // element is a distinct new object, so none is dropped as a duplicate.
    Set middlewares = ArraysKt.toSet(new Function2[]{initMiddleware, navigationMiddleware,
        analyticsMiddleware, loadPaymentInfoMiddleware, cancelSubscriptionMiddleware, observePaymentChangesMiddleware,
        new SubscriptionManagementSnackbarMiddleware(subscriptionsErrorTextFormatter, globalSnackbarNotificator)});
    // Apart from the middleware set, the model takes dispatchers, the logger, the screen arguments
    // and a second reading of the payment toggle.
    AppDispatchers modelDispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    boolean modelExpSubscriptionsPaymentService = dependencies.getTogglesRepository().expSubscriptionsPaymentService();
    // The model is returned as Object to fit Factory's get signature.
    return new SubscriptionManagementModel(middlewares, modelDispatchers, logger, arguments,
        modelExpSubscriptionsPaymentService);
  }
}
