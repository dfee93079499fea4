package com.lansatec.subscriptions.di.subscriptionslentapayinfo;

import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoViewModel;

import com.lansatec.subscriptions.di.SubscriptionsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SubscriptionsLentaPayInfoModule_SubscriptionsLentaPayInfoViewModelModule_ProvidesViewModelFactory implements Factory {
  public final Provider<SubscriptionsDependencies> dependenciesProvider;

  public SubscriptionsLentaPayInfoModule_SubscriptionsLentaPayInfoViewModelModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public SubscriptionsLentaPayInfoViewModel get() {
    SubscriptionsDependencies dependencies = dependenciesProvider.get();
    return new SubscriptionsLentaPayInfoViewModel(dependencies.getRouter(),
        dependencies.getSubscriptionsLentaPayInfoAnalytics());
  }
}
