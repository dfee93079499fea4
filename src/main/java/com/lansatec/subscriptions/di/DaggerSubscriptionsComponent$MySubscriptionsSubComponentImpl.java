/*
 * Holds the interactor, view model and arguments providers of a my-subscriptions subcomponent; the
 * factory's `create` assigns all three before returning the holder.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.mysubscriptions.MySubscriptionsViewModel;
import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$MySubscriptionsSubComponentImpl {
  public Provider<MySubscriptionsInteractor> providesInteractorProvider;

  public Provider<MySubscriptionsViewModel> providesViewModelProvider;

  public InstanceFactory argumentsProvider;
}
