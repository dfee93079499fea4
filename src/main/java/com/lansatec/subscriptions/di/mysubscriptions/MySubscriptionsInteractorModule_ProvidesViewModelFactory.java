/*
 * Builds the my-subscriptions view model from the interactor, the analytics, the screen arguments
 * and a view-state mapper. The interactor comes from its own provider. Analytics and the Android
 * context for the mapper are read from the shared dependencies object. Each get creates a new
 * mapper and a new view model.
 */
package com.lansatec.subscriptions.di.mysubscriptions;

import lansatec.subscriptions.mysubscriptions.MySubscriptionsAnalytics;
import lansatec.subscriptions.mysubscriptions.MySubscriptionsViewModel;
import lansatec.subscriptions.mysubscriptions.MySubscriptionsViewStateMapper;
import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsInteractor;

import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MySubscriptionsInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<SubscriptionsDependencies> dependenciesProvider;

  public final Provider<MySubscriptionsArguments> argumentsProvider;

  public final Provider<MySubscriptionsInteractor> interactorProvider;

  public MySubscriptionsInteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider,
      Provider<MySubscriptionsInteractor> interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MySubscriptionsViewModel get() {
    SubscriptionsDependencies dependencies = dependenciesProvider.get();
    // The interactor is taken from its own provider, so its lifetime and any sharing are set by
    // that provider, not by this factory.
    MySubscriptionsInteractor interactor = interactorProvider.get();
    MySubscriptionsArguments arguments = argumentsProvider.get();
    // The mapper needs only the context, and a new one is built on every get rather than shared
    // between view models.
    MySubscriptionsViewStateMapper mapper = new MySubscriptionsViewStateMapper(dependencies.getContext());
    MySubscriptionsAnalytics mySubscriptionsAnalytics = dependencies.getMySubscriptionsAnalytics();
    return new MySubscriptionsViewModel(interactor, mySubscriptionsAnalytics, mapper, arguments);
  }
}
