/*
 * Builds a payment-method subcomponent from a parent component, with no per-call arguments.
 * `create` first makes a cached side-effect flow. It then builds a cached interactor from the
 * parent's dependencies and that flow, and finally a cached view model from the dependencies and
 * the interactor provider. The flow provider must exist before the interactor factory takes it,
 * and the interactor provider before the view model factory. Each object is made once per returned
 * subcomponent.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodComponent;

import com.lansatec.subscriptions.di.subscriptionpaymentmethod.SubscriptionPaymentMethodInteractorModule_ProvidesInteractorFactory;
import com.lansatec.subscriptions.di.subscriptionpaymentmethod.SubscriptionPaymentMethodInteractorModule_ProvidesSideEffectFlowFactory;
import com.lansatec.subscriptions.di.subscriptionpaymentmethod.SubscriptionPaymentMethodInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerSubscriptionsComponent$SubscriptionPaymentMethodSubComponentFactory implements SubscriptionPaymentMethodComponent.Factory {
  public final DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl;

  public DaggerSubscriptionsComponent$SubscriptionPaymentMethodSubComponentFactory(DaggerSubscriptionsComponent$SubscriptionsComponentImpl subscriptionsComponentImpl) {
    this.subscriptionsComponentImpl = subscriptionsComponentImpl;
  }

  @Override
  public final DaggerSubscriptionsComponent$SubscriptionPaymentMethodSubComponentImpl create() {
    DaggerSubscriptionsComponent$SubscriptionPaymentMethodSubComponentImpl impl = new DaggerSubscriptionsComponent$SubscriptionPaymentMethodSubComponentImpl();
    // The flow factory has no inputs, so its static `INSTANCE` is wrapped; the `DoubleCheck`
    // wrapper is new per call, giving each subcomponent its own flow.
    Provider sideEffectFlowProvider = impl.providesSideEffectFlowProvider = (Provider) DoubleCheck.provider(SubscriptionPaymentMethodInteractorModule_ProvidesSideEffectFlowFactory.InstanceHolder.INSTANCE);
    DaggerSubscriptionsComponent$SubscriptionsComponentImpl component = this.subscriptionsComponentImpl;
    InstanceFactory dependenciesProvider = component.subscriptionsDependenciesProvider;
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new SubscriptionPaymentMethodInteractorModule_ProvidesInteractorFactory(dependenciesProvider,
        sideEffectFlowProvider));
    // `component.subscriptionsDependenciesProvider` is the same wrapper held in
    // `dependenciesProvider`, so interactor and view model share one dependencies object.
    impl.providesViewModelProvider = DoubleCheck.provider(new SubscriptionPaymentMethodInteractorModule_ProvidesViewModelFactory(component.subscriptionsDependenciesProvider,
        interactorProvider));
    return impl;
  }
}
