package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoViewModel;

import dagger.internal.Provider;

/**
 * Holds the single view model provider that create() assigns.
 */
public final class DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentImpl {
  public Provider<SubscriptionsLentaPayInfoViewModel> providesViewModelProvider;
}
