/*
 * Holds the subscription-edit-list screen's cached interactor and view-model providers. The
 * factory's create method assigns them, interactor first.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListViewModel;
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListInteractor;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$SubscriptionEditListSubComponentImpl {
  public Provider<SubscriptionEditListInteractor> providesInteractorProvider;

  public Provider<SubscriptionEditListViewModel> providesViewModelProvider;
}
