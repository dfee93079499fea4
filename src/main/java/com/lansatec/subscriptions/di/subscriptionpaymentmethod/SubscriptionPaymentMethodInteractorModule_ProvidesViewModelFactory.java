/*
 * Builds a new SubscriptionPaymentMethodViewModel on every get() call. The model comes from the
 * interactor provider, and it is paired with a view-state mapper that formats errors through a
 * fresh formatter built from the dependencies' Context.
 */
package com.lansatec.subscriptions.di.subscriptionpaymentmethod;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodViewModel;
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodModel;
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewStateMapper;

import com.lansatec.subscriptions.di.SubscriptionsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SubscriptionPaymentMethodInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<SubscriptionsDependencies> dependenciesProvider;

  public final Provider<SubscriptionPaymentMethodModel> interactorProvider;

  public SubscriptionPaymentMethodInteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    SubscriptionsDependencies dependencies = dependenciesProvider.get();
    // The model comes from its own provider, so whether it is shared or rebuilt depends on that
    // provider; get() builds here only the mapper and formatter.
    SubscriptionPaymentMethodModel interactor = interactorProvider.get();
    return new SubscriptionPaymentMethodViewModel(interactor,
        new SubscriptionPaymentMethodViewStateMapper(new SubscriptionsErrorTextFormatter(dependencies.getContext())));
  }
}
