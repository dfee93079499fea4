/*
 * Builds a subscription-management subcomponent from a parent component and an arguments object.
 * `create` wraps the arguments, then makes a cached error text formatter from the parent's context
 * provider. It then builds a cached interactor from the dependencies, the arguments, both shared
 * repositories and that formatter. Finally it builds a cached view model from the dependencies,
 * the arguments and the interactor provider. Each provider is made before the factory that
 * consumes it, and every object appears once per returned subcomponent.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementComponent;
import lansatec.subscriptions.subscriptions.repository.ScrollToAvailableSubscriptionsRepository;
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository;

import com.lansatec.subscriptions.di.subscriptionmanagement.SubscriptionManagementInteractorModule_ProvidesErrorTextFormatterFactory;
import com.lansatec.subscriptions.di.subscriptionmanagement.SubscriptionManagementInteractorModule_ProvidesInteractorFactory;
import com.lansatec.subscriptions.di.subscriptionmanagement.SubscriptionManagementInteractorModule_ProvidesViewModelFactory;
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class DaggerSubscriptionsComponent$SubscriptionManagementSubComponentFactory implements SubscriptionManagementComponent.Factory {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl;

  public DaggerSubscriptionsComponent$SubscriptionManagementSubComponentFactory(DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl) {
    this.subscriptionsComponentImpl = subscriptionsComponentImpl;
  }

  @Override
  public final DaggerSubscriptionsComponent$SubscriptionManagementSubComponentImpl create(
      SubscriptionManagementArguments arguments) {
    // A null argument throws `NullPointerException` here.
    Objects.requireNonNull(arguments);
    DaggerSubscriptionsComponent$SubscriptionManagementSubComponentImpl impl = new DaggerSubscriptionsComponent$SubscriptionManagementSubComponentImpl();
    impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    DaggerSubscriptionsComponent$SubscriptionsComponentImpl component = this.subscriptionsComponentImpl;
    // The parent's context provider is not cached, but wrapping the formatter in `DoubleCheck`
    // means the formatter factory runs at most once per subcomponent.
    Provider errorTextFormatterProvider = impl.providesErrorTextFormatterProvider = DoubleCheck.provider(new SubscriptionManagementInteractorModule_ProvidesErrorTextFormatterFactory(component.getContextProvider));
    // Both repositories come from the parent's cached providers, so this subcomponent shares their
    // instances with the buy and list subcomponents made from the same parent.
    Provider<UpdateAfterPurchaseRepository> updateAfterPurchaseRepositoryProvider = component.provideUpdateAfterPurchaseRepositoryProvider;
    Provider<ScrollToAvailableSubscriptionsRepository> scrollToAvailableSubscriptionsRepositoryProvider = component.provideScrollToAvailableSubscriptionsRepositoryProvider;
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new SubscriptionManagementInteractorModule_ProvidesInteractorFactory(component.subscriptionsDependenciesProvider,
        impl.argumentsProvider, updateAfterPurchaseRepositoryProvider,
        scrollToAvailableSubscriptionsRepositoryProvider, errorTextFormatterProvider));
    // Takes the cached interactor provider, so the view model and `providesInteractorProvider`
    // yield the same interactor.
    impl.providesViewModelProvider = DoubleCheck.provider(new SubscriptionManagementInteractorModule_ProvidesViewModelFactory(component.subscriptionsDependenciesProvider,
        impl.argumentsProvider, interactorProvider));
    return impl;
  }
}
