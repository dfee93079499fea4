/*
 * Builds a subscription-details subcomponent from a parent component and an arguments object.
 * `create` wraps the arguments and builds a cached interactor from the parent's dependencies and
 * those arguments. It then builds a cached view model from the dependencies, the arguments and
 * that interactor provider, so the view model reuses the one interactor. Order matters because the
 * view model's factory takes the already built interactor provider, and each object is created at
 * most once per returned subcomponent.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsComponent;

import com.lansatec.subscriptions.di.subscriptiondetails.SubscriptionDetailsInteractorModule_ProvidesInteractorFactory;
import com.lansatec.subscriptions.di.subscriptiondetails.SubscriptionDetailsInteractorModule_ProvidesViewModelFactory;
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentFactory implements SubscriptionDetailsComponent.Factory {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl;

  public DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentFactory(DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl) {
    this.subscriptionsComponentImpl = subscriptionsComponentImpl;
  }

  @Override
  public final DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentImpl create(
      SubscriptionDetailsArguments arguments) {
    // Rejects null arguments with `NullPointerException` before anything is wired.
    Objects.requireNonNull(arguments);
    DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentImpl impl = new DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentImpl();
    InstanceFactory argumentsFactory = impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    DaggerSubscriptionsComponent$SubscriptionsComponentImpl component = this.subscriptionsComponentImpl;
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new SubscriptionDetailsInteractorModule_ProvidesInteractorFactory(component.subscriptionsDependenciesProvider,
        argumentsFactory));
    // The parent's dependencies wrapper is passed to both factories, so interactor and view model
    // draw on one dependencies object.
    impl.providesViewModelProvider = DoubleCheck.provider(new SubscriptionDetailsInteractorModule_ProvidesViewModelFactory(component.subscriptionsDependenciesProvider,
        impl.argumentsProvider, interactorProvider));
    return impl;
  }
}
