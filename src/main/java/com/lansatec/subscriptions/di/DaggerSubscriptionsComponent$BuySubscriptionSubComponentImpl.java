/*
 * Holds the four providers of a buy-subscription subcomponent. The fields start null and are
 * filled by the factory's `create`, so reading one before `create` returns yields null rather than
 * a provider.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.buysubscription.BuySubscriptionViewModel;
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionModel;
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionSideEffect;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerSubscriptionsComponent$BuySubscriptionSubComponentImpl {
  public Provider<MutableSharedFlow<BuySubscriptionSideEffect>> providesSideEffectFlowProvider;

  public Provider<BuySubscriptionModel> providesInteractorProvider;

  public InstanceFactory argumentsProvider;

  public Provider<BuySubscriptionViewModel> providesViewModelProvider;
}
