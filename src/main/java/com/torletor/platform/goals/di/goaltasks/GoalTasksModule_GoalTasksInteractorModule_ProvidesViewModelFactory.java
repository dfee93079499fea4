/*
 * Assembles a GoalTasksViewModel from a GoalsDependencies bundle and the screen's
 * GoalTasksArguments, building a new object graph on every get() call. It first builds the goals
 * feature from the goals, user and children HTTP clients. It then creates the state-to-view-state
 * mapper and an analytics config chosen from the arguments. Last come several small function
 * objects wrapping the error formatter, the dependencies, the order map and the success-rate flow.
 * One LinkedHashMap instance is shared between the order repository bridge handed to the feature
 * and the order lookup handed to the view model.
 */
package com.torletor.platform.goals.di.goaltasks;

import android.content.Context;

import com.torletor.kmp.goals.DefaultGoalsFeature;
import com.torletor.kmp.goals.GoalsFactory;
import com.torletor.kmp.goals.analytics.GoalsAnalyticSource;
import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient;
import com.torletor.kmp.goals.data.GoalTasksHttpClients;
import com.torletor.kmp.goals.data.GoalTasksUserHttpClient;
import com.torletor.kmp.goals.mvi.GoalTasksConfig;
import com.torletor.platform.goals.android.common.GoalsErrorTextFormatter;
import com.torletor.platform.goals.di.GoalsDependencies;
import com.torletor.platform.goals.goaltasks.GoalTasksArguments;
import com.torletor.platform.goals.goaltasks.GoalTasksViewModel;
import com.torletor.platform.goals.goaltasks.viewstate.GoalRewardTexts;
import com.torletor.platform.goals.goaltasks.viewstate.GoalTasksStateToViewStateMapper;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notification.status.NotificationStatusChecker;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.ClipboardRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.SharedFlow;

import npi.spay.e$$ExternalSyntheticBUOutline0;

public final class GoalTasksModule_GoalTasksInteractorModule_ProvidesViewModelFactory implements Factory<GoalTasksViewModel> {
  public final Provider<GoalsDependencies> dependenciesProvider;

  /**
   * Raw InstanceFactory whose value is cast to GoalTasksArguments in get(), so it must hold that
   * type or get() throws ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public GoalTasksModule_GoalTasksInteractorModule_ProvidesViewModelFactory(InstanceFactory<GoalsDependencies> dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public GoalTasksViewModel get() {
    GoalsDependencies dependencies = dependenciesProvider.get();
    GoalTasksArguments arguments = (GoalTasksArguments) argumentsProvider.get();
    Context context = dependencies.getContext();
    // This one formatter is shared by the view-state mapper and both error-message function
    // objects created further down.
    GoalsErrorTextFormatter formatter = new GoalsErrorTextFormatter(context);
    // Starts empty; the same map instance goes to both GoalTasksOrderRepositoryBridge and
    // OrderLookupById, so entries stored through one are visible to the other.
    LinkedHashMap orderMap = new LinkedHashMap();
    GoalTasksHttpClients httpClients = dependencies.getGoalTasksHttpClients();
    GoalsFactory goalsFactory = dependencies.getGoalsFactory();
    GoalTasksGoalsHttpClient goalsClient = httpClients.getGoals();
    GoalTasksUserHttpClient userClient = httpClients.getUser();
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    // User data reaches the feature through CachingGoalTasksUserRepository, which wraps the user
    // HTTP client together with the cached user repository.
    DefaultGoalsFeature feature = goalsFactory.create(goalsClient,
        new CachingGoalTasksUserRepository(userClient, cachedUserRepository), httpClients.getChildren(),
        new GoalTasksOrderRepositoryBridge(dependencies, orderMap));
    GoalRewardTexts rewardTexts = new GoalRewardTexts(dependencies.getContext());
    Context mapperContext = dependencies.getContext();
    GoalTasksStateToViewStateMapper mapper = new GoalTasksStateToViewStateMapper(mapperContext, formatter, rewardTexts);
    GoalsAnalyticSource source;
    // The argument's source maps onto the analytics source by declaration order
    switch (arguments.getAnalyticSource().ordinal()) {
      // Example: a source whose ordinal is 2, the third declared constant, becomes
      // GoalsAnalyticSource.DEEPLINK.
      case 0:
        source = GoalsAnalyticSource.MAIN_PAGE;
        break;
      case 1:
        source = GoalsAnalyticSource.MODAL;
        break;
      case 2:
        source = GoalsAnalyticSource.DEEPLINK;
        break;
      case 3:
        source = GoalsAnalyticSource.START_PAGE;
        break;
      // Any ordinal other than 0 to 3 calls m() and, if that returns, yields null instead of a
      // view model.
      default:
        e$$ExternalSyntheticBUOutline0.m();
        return null;
    }
    GoalTasksConfig config = new GoalTasksConfig(source);
    Router router = dependencies.getRouter();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    OrderLookupById orderMapFunction = new OrderLookupById(orderMap);
    ClipboardRepository clipboardRepository = dependencies.getClipboardRepository();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    GoalTasksErrorMessage firstFormatterFunction = new GoalTasksErrorMessage(formatter);
    BaseErrorMessage secondFormatterFunction = new BaseErrorMessage(formatter);
    UserRepositoryApiGateway userRepository = dependencies.getUserRepository();
    // The cached user repository is fetched again for the view model; whether it is the same
    // instance given to the feature depends on GoalsDependencies.
    CachedUserRepository viewModelCachedUserRepository = dependencies.getCachedUserRepository();
    NotificationStatusChecker notificationStatusChecker = dependencies.getNotificationStatusChecker();
    EmailCodeSentMessage firstDependenciesFunction = new EmailCodeSentMessage(dependencies);
    EmailConfirmedMessage secondDependenciesFunction = new EmailConfirmedMessage(dependencies);
    // The subscription is made when the view model is built, and RatedOrderIdFlow wraps the
    // resulting SharedFlow before it is handed over.
    SharedFlow successRateUpdates = dependencies.getSuccessRateOrderRepository().subscribeToSuccessRate();
    RatedOrderIdFlow mappedSuccessRate = new RatedOrderIdFlow(successRateUpdates);
    return new GoalTasksViewModel(mapper, feature, config, router, togglesRepository, orderMapFunction,
        clipboardRepository, globalSnackbarNotificator, firstFormatterFunction, secondFormatterFunction,
        userRepository, viewModelCachedUserRepository, notificationStatusChecker, firstDependenciesFunction,
        secondDependenciesFunction, mappedSuccessRate);
  }
}
