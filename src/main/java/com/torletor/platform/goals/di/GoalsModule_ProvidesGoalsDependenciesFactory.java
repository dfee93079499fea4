/*
 * Gathers eighteen app-wide services into one GoalsDependenciesImpl that the goals feature
 * receives: context, dispatchers, logger, routing, session, toggles, user, clipboard, order,
 * address, payment, analytics, HTTP clients and notification helpers. Each get() reads every
 * provider once, in field order, and passes the results by position to the constructor. Adding a
 * dependency therefore needs a field, a constructor parameter, a fetch and an argument, all in
 * matching positions. Three inputs arrive as DelegateFactory, and their targets must be set before
 * get() runs.
 */
package com.torletor.platform.goals.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.goals.GoalsFactory;
import com.torletor.kmp.goals.data.GoalTasksHttpClients;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.SuccessRateOrderRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.SessionInvalidationRequester;
import com.torletor.platform.notification.status.NotificationStatusChecker;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.ClipboardRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.NotificationsModule_ProvideNotificationStatusCheckerFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoalsModule_ProvidesGoalsDependenciesFactory implements Factory<GoalsDependencies> {
  public final Provider<Context> contextProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  // Backed by a DelegateFactory, which lets this provider exist before its target is assigned, as
  // when dependencies refer to each other in a cycle.
  public final Provider<LentaLogger> loggerProvider;

  // Also a DelegateFactory, so reading it before its target is set fails.
  public final Provider<Router> routerProvider;

  public final Provider<SessionInvalidationRequester> sessionInvalidationRequesterProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  // The third input backed by a DelegateFactory, with the same rule that its target must be set
  // before get().
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<ClipboardRepository> clipboardRepositoryProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;

  public final Provider<UserRepositoryApiGateway> userRepositoryApiGatewayProvider;

  public final Provider<SuccessRateOrderRepository> successRateOrderRepositoryProvider;

  public final Provider<Analytics> kmpAnalyticsProvider;

  public final Provider<GoalsFactory> goalsFactoryProvider;

  public final Provider<GoalTasksHttpClients> goalTasksHttpClientsProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<NotificationStatusChecker> notificationStatusCheckerProvider;

  // Raw provider arguments go into typed fields without any check. A provider of the wrong type
  // shows up only as a ClassCastException at its read in get(). Two arguments are concrete module
  // factories, not wrappers.
  public GoalsModule_ProvidesGoalsDependenciesFactory(Provider contextProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      DelegateFactory routerProvider,
      Provider sessionInvalidationRequesterProvider,
      Provider togglesRepositoryProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider clipboardRepositoryProvider,
      Provider orderRepositoryProvider,
      Provider addressesServiceProvider,
      PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
      Provider userRepositoryApiGatewayProvider,
      Provider successRateOrderRepositoryProvider,
      Provider kmpAnalyticsProvider, Provider goalsFactoryProvider,
      Provider goalTasksHttpClientsProvider,
      Provider globalSnackbarNotificatorProvider,
      NotificationsModule_ProvideNotificationStatusCheckerFactory notificationStatusCheckerProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.routerProvider = routerProvider;
    this.sessionInvalidationRequesterProvider = sessionInvalidationRequesterProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.clipboardRepositoryProvider = clipboardRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
    this.userRepositoryApiGatewayProvider = userRepositoryApiGatewayProvider;
    this.successRateOrderRepositoryProvider = successRateOrderRepositoryProvider;
    this.kmpAnalyticsProvider = kmpAnalyticsProvider;
    this.goalsFactoryProvider = goalsFactoryProvider;
    this.goalTasksHttpClientsProvider = goalTasksHttpClientsProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.notificationStatusCheckerProvider = notificationStatusCheckerProvider;
  }

  @Override
  public final GoalsDependencies get() {
    // The providers are read strictly in declaration order. If one throws, for example a
    // DelegateFactory whose target is unset, construction stops and no later provider runs.
    Context context = contextProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    Router router = routerProvider.get();
    SessionInvalidationRequester sessionInvalidationRequester = sessionInvalidationRequesterProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    ClipboardRepository clipboardRepository = clipboardRepositoryProvider.get();
    OrderRepository orderRepository = orderRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    // Comes straight from the payments module factory, so whether the same repository is reused
    // across calls is decided there.
    PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
    UserRepositoryApiGateway userRepositoryApiGateway = userRepositoryApiGatewayProvider.get();
    SuccessRateOrderRepository successRateOrderRepository = successRateOrderRepositoryProvider.get();
    Analytics kmpAnalytics = kmpAnalyticsProvider.get();
    GoalsFactory goalsFactory = goalsFactoryProvider.get();
    GoalTasksHttpClients goalTasksHttpClients = goalTasksHttpClientsProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    // The last read. The notification checker also comes from a concrete module factory.
    NotificationStatusChecker notificationStatusChecker = notificationStatusCheckerProvider.get();
    // The arguments follow field order exactly. Nothing here caches, so each get() returns a new
    // GoalsDependenciesImpl unless a memoizing wrapper surrounds this factory.
    return new GoalsDependenciesImpl(context, dispatchers, logger, router,
        sessionInvalidationRequester, togglesRepository, cachedUserRepository, clipboardRepository,
        orderRepository, addressesService, paymentAvailableRepository, userRepositoryApiGateway,
        successRateOrderRepository, kmpAnalytics, goalsFactory, goalTasksHttpClients,
        globalSnackbarNotificator, notificationStatusChecker);
  }
}
