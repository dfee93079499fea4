/*
 * Builds the subscriptions list subcomponent from a parent component and an arguments object.
 * `create` wraps the arguments, then builds a cached interactor from the parent's dependencies,
 * those arguments and both shared repositories. It then builds a cached view model from the
 * dependencies, the arguments and that interactor provider. The interactor provider must be built
 * first since the view model's factory takes it, and each object is created once per returned
 * subcomponent.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptions.SubscriptionsComponent;
import lansatec.subscriptions.subscriptions.repository.ScrollToAvailableSubscriptionsRepository;
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository;

import com.lansatec.subscriptions.di.subscriptions.SubscriptionsInteractorModule_ProvidesInteractorFactory;
import com.lansatec.subscriptions.di.subscriptions.SubscriptionsInteractorModule_ProvidesViewModelFactory;
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class DaggerSubscriptionsComponent$SubscriptionsSubComponentFactory implements SubscriptionsComponent.Factory {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl;

  public DaggerSubscriptionsComponent$SubscriptionsSubComponentFactory(DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl) {
    this.subscriptionsComponentImpl = subscriptionsComponentImpl;
  }

  @Override
  public final DaggerSubscriptionsComponent$SubscriptionsSubComponentImpl create(
      SubscriptionsArguments arguments) {
    // Null arguments throw `NullPointerException` before any wiring.
    Objects.requireNonNull(arguments);
    DaggerSubscriptionsComponent$SubscriptionsSubComponentImpl impl = new DaggerSubscriptionsComponent$SubscriptionsSubComponentImpl();
    InstanceFactory argumentsFactory = impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    DaggerSubscriptionsComponent$SubscriptionsComponentImpl component = this.subscriptionsComponentImpl;
    // Both repositories are the parent's cached instances, shared with the buy and management
    // subcomponents from the same parent.
    Provider<UpdateAfterPurchaseRepository> updateAfterPurchaseRepositoryProvider = component.provideUpdateAfterPurchaseRepositoryProvider;
    Provider<ScrollToAvailableSubscriptionsRepository> scrollToAvailableSubscriptionsRepositoryProvider = component.provideScrollToAvailableSubscriptionsRepositoryProvider;
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new SubscriptionsInteractorModule_ProvidesInteractorFactory(component.subscriptionsDependenciesProvider,
        argumentsFactory, updateAfterPurchaseRepositoryProvider,
        scrollToAvailableSubscriptionsRepositoryProvider));
    // Uses the cached interactor provider so the view model works on the same interactor exposed
    // in `providesInteractorProvider`.
    impl.providesViewModelProvider = DoubleCheck.provider(new SubscriptionsInteractorModule_ProvidesViewModelFactory(component.subscriptionsDependenciesProvider,
        impl.argumentsProvider, interactorProvider));
    return impl;
  }
}
