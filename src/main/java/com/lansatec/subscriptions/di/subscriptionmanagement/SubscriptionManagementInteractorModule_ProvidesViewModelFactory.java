/*
 * Builds the SubscriptionManagementViewModel for the subscription-management screen. Each get call
 * resolves the dependencies, the interactor and the arguments from providers. It then creates a
 * view-state mapper bound to the dependencies' Context and passes these, with the analytics object
 * and the payment-service toggle, to a new view model. Nothing is kept between calls.
 */
package com.lansatec.subscriptions.di.subscriptionmanagement;

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementAnalytics;
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel;
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementInteractor;
import lansatec.subscriptions.subscriptionmanagement.viewstate.SubscriptionManagementViewStateMapper;

import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SubscriptionManagementInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<SubscriptionsDependencies> dependenciesProvider;

  public final Provider<SubscriptionManagementInteractor> interactorProvider;

  public final Provider<SubscriptionManagementArguments> argumentsProvider;

  /**
   * The parameter order (dependencies, arguments, interactor) differs from the field declaration
   * order, so callers must pass the arguments second and the interactor third.
   */
  public SubscriptionManagementInteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    SubscriptionsDependencies dependencies = dependenciesProvider.get();
    SubscriptionManagementInteractor interactor = interactorProvider.get();
    SubscriptionManagementArguments arguments = argumentsProvider.get();
    // A fresh mapper is made for each view model, bound to the Context that dependencies return at
    // this call.
    SubscriptionManagementViewStateMapper mapper = new SubscriptionManagementViewStateMapper(dependencies.getContext());
    SubscriptionManagementAnalytics subscriptionManagementAnalytics = dependencies.getSubscriptionManagementAnalytics();
    // The toggle is read once, at construction, and handed to the view model as a plain boolean.
    boolean expSubscriptionsPaymentService = dependencies.getTogglesRepository().expSubscriptionsPaymentService();
    return new SubscriptionManagementViewModel(interactor, subscriptionManagementAnalytics, arguments,
        expSubscriptionsPaymentService, mapper);
  }
}
