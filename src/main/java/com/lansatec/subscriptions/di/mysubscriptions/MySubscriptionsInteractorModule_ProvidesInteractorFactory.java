/*
 * Builds the model for the my-subscriptions screen from the shared subscriptions dependencies and
 * the screen arguments. Each get reads both providers and wires a single navigation middleware
 * from the router, analytics and arguments. It then passes that one-element middleware set, with
 * the dispatchers, logger and arguments, into a new model. Nothing is cached here, so repeated
 * calls yield fresh middleware and model instances.
 */
package com.lansatec.subscriptions.di.mysubscriptions;

import lansatec.subscriptions.mysubscriptions.MySubscriptionsAnalytics;
import lansatec.subscriptions.mysubscriptions.middleware.NavigationMiddleware;
import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsModel;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class MySubscriptionsInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<SubscriptionsDependencies> dependenciesProvider;

  public final InstanceFactory argumentsProvider;

  public MySubscriptionsInteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public MySubscriptionsModel get() {
    SubscriptionsDependencies dependencies = dependenciesProvider.get();
    // The arguments provider is untyped here, so its value must be cast; a value of any other type
    // fails at this line with a ClassCastException.
    MySubscriptionsArguments arguments = (MySubscriptionsArguments) argumentsProvider.get();
    MySubscriptionsAnalytics mySubscriptionsAnalytics = dependencies.getMySubscriptionsAnalytics();
    Router router = dependencies.getRouter();
    Set set = SetsKt.setOf(new NavigationMiddleware(router, mySubscriptionsAnalytics, arguments));
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    return new MySubscriptionsModel(set, dispatchers, logger, arguments);
  }
}
