/*
 * Holds the arguments, error text formatter, interactor and view model providers of a
 * subscription-management subcomponent. The factory's `create` fills them in that order and
 * returns the holder only once all four are set.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel;
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementInteractor;

import com.lansatec.core.error.android.AndroidErrorTextFormatter;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionManagementSubComponentImpl {
  public InstanceFactory argumentsProvider;

  public Provider<AndroidErrorTextFormatter> providesErrorTextFormatterProvider;

  public Provider<SubscriptionManagementInteractor> providesInteractorProvider;

  public Provider<SubscriptionManagementViewModel> providesViewModelProvider;
}
