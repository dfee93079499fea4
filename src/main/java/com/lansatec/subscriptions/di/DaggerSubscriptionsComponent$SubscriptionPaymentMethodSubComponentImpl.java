/*
 * Holds the side-effect flow, interactor and view model providers of a payment-method
 * subcomponent. The factory's `create` assigns all three, and the interactor receives the same
 * cached flow stored here.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodViewModel;
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodModel;
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodSideEffect;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerSubscriptionsComponent$SubscriptionPaymentMethodSubComponentImpl {
  public Provider<MutableSharedFlow<SubscriptionPaymentMethodSideEffect>> providesSideEffectFlowProvider;

  public Provider<SubscriptionPaymentMethodModel> providesInteractorProvider;

  public Provider<SubscriptionPaymentMethodViewModel> providesViewModelProvider;
}
