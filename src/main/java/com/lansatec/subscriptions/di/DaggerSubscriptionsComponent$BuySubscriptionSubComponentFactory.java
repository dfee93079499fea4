/*
 * Builds a buy-subscription subcomponent from a parent component and an arguments object, filling
 * the returned holder with lazily cached providers. `create` wraps the arguments, then makes a
 * cached side-effect flow. It then builds an interactor from the parent's dependencies, the
 * analytics provider, the arguments, the shared update-after-purchase repository and that flow.
 * Last comes a view model fed by the dependencies, the arguments and the cached interactor. Each
 * provider is built before the one that consumes it, and each object is made at most once per
 * returned subcomponent.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.buysubscription.BuySubscriptionComponent;
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository;

import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments;
import com.lansatec.subscriptions.di.buysubscription.BuySubscriptionInteractorModule_ProvidesInteractorFactory;
import com.lansatec.subscriptions.di.buysubscription.BuySubscriptionInteractorModule_ProvidesSideEffectFlowFactory;
import com.lansatec.subscriptions.di.buysubscription.BuySubscriptionInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class DaggerSubscriptionsComponent$BuySubscriptionSubComponentFactory implements BuySubscriptionComponent.Factory {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl;

  public DaggerSubscriptionsComponent$BuySubscriptionSubComponentFactory(DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl) {
    this.subscriptionsComponentImpl = subscriptionsComponentImpl;
  }

  @Override
  public final DaggerSubscriptionsComponent$BuySubscriptionSubComponentImpl create(
      BuySubscriptionArguments arguments) {
    // A null argument fails here with `NullPointerException`, before any provider is built.
    Objects.requireNonNull(arguments);
    DaggerSubscriptionsComponent$BuySubscriptionSubComponentImpl impl = new DaggerSubscriptionsComponent$BuySubscriptionSubComponentImpl();
    impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    // The same cached flow instance goes into the interactor's factory, so the interactor and any
    // other reader of `providesSideEffectFlowProvider` see one flow.
    Provider sideEffectFlowProvider = impl.providesSideEffectFlowProvider = (Provider) DoubleCheck.provider(BuySubscriptionInteractorModule_ProvidesSideEffectFlowFactory.InstanceHolder.INSTANCE);
    DaggerSubscriptionsComponent$SubscriptionsComponentImpl component = this.subscriptionsComponentImpl;
    // Read from the parent, so every subcomponent built from one parent sees the same cached
    // repository instance.
    Provider<UpdateAfterPurchaseRepository> updateAfterPurchaseRepositoryProvider = component.provideUpdateAfterPurchaseRepositoryProvider;
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new BuySubscriptionInteractorModule_ProvidesInteractorFactory(component.subscriptionsDependenciesProvider,
        component.getBuySubscriptionAnalyticsProvider, impl.argumentsProvider, updateAfterPurchaseRepositoryProvider,
        sideEffectFlowProvider));
    // Passing `interactorProvider`, not a fresh factory, keeps the view model on the single cached
    // interactor of this subcomponent.
    impl.providesViewModelProvider = DoubleCheck.provider(new BuySubscriptionInteractorModule_ProvidesViewModelFactory(component.subscriptionsDependenciesProvider,
        impl.argumentsProvider, interactorProvider));
    return impl;
  }
}
