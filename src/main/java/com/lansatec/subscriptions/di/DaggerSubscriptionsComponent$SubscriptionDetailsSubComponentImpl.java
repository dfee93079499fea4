/*
 * Holds the interactor, view model and arguments providers of a subscription-details subcomponent;
 * they stay null until the factory's `create` fills them.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel;
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentImpl {
  public Provider<SubscriptionDetailsInteractor> providesInteractorProvider;

  public Provider<SubscriptionDetailsViewModel> providesViewModelProvider;

  public InstanceFactory argumentsProvider;
}
