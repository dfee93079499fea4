/*
 * Holds the interactor, view model and arguments providers of the subscriptions list subcomponent,
 * all set by the factory's `create`.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptions.SubscriptionsViewModel;
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsSubComponentImpl {
  public Provider<SubscriptionsInteractor> providesInteractorProvider;

  public Provider<SubscriptionsViewModel> providesViewModelProvider;

  public InstanceFactory argumentsProvider;
}
