/*
 * Holds the cached view model provider of a pay-info subcomponent and serves it through the
 * component interface.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoComponent;
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoViewModel;

import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentImpl implements SubscriptionsLentaPayInfoComponent {
  public Provider<SubscriptionsLentaPayInfoViewModel> providesViewModelProvider;

  @Override
  public SubscriptionsLentaPayInfoViewModel viewModel() {
    // Throws `NullPointerException` if called before the factory has assigned the provider;
    // afterwards each call returns the same view model.
    return providesViewModelProvider.get();
  }
}
