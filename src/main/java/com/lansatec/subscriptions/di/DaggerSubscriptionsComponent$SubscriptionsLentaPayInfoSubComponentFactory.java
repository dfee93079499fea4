/*
 * Builds a pay-info subcomponent with no per-call arguments, giving it only a cached view model
 * built from the parent's dependencies wrapper. Unlike the other factories it wires no interactor,
 * flow or arguments. The returned holder exposes the view model through its `viewModel` method.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoComponent;

import com.lansatec.subscriptions.di.subscriptionslentapayinfo.SubscriptionsLentaPayInfoModule_SubscriptionsLentaPayInfoViewModelModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentFactory implements SubscriptionsLentaPayInfoComponent.Factory {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl;

  public DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentFactory(DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl) {
    this.subscriptionsComponentImpl = subscriptionsComponentImpl;
  }

  @Override
  public final DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentImpl create() {
    DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentImpl impl = new DaggerSubscriptionsComponent$SubscriptionsLentaPayInfoSubComponentImpl();
    InstanceFactory dependenciesProvider = subscriptionsComponentImpl.subscriptionsDependenciesProvider;
    // The view model's factory is handed the parent's dependencies wrapper, read here at `create`
    // time.
    impl.providesViewModelProvider = DoubleCheck.provider(new SubscriptionsLentaPayInfoModule_SubscriptionsLentaPayInfoViewModelModule_ProvidesViewModelFactory(dependenciesProvider));
    return impl;
  }
}
