/*
 * Builds the subscription-edit-list subcomponent, which takes no arguments. Each create call wires
 * a cached interactor from the parent's shared dependencies and the accounts-list repository
 * provider. It then wires a cached view model from the same dependencies and that interactor
 * provider. Every call returns a new subcomponent, so separate calls keep separate interactor
 * caches.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.di.subscriptioneditlist.SubscriptionEditListModule_InteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.lentapay.di.subscriptioneditlist.SubscriptionEditListModule_InteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$SubscriptionEditListSubComponentFactory implements SubscriptionEditListComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$SubscriptionEditListSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$SubscriptionEditListSubComponentImpl create() {
    DaggerLentaPayComponent$SubscriptionEditListSubComponentImpl impl = new DaggerLentaPayComponent$SubscriptionEditListSubComponentImpl();
    DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this.lentaPayComponentImpl;
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    // Each get() asks the dependencies for the accounts-list repository and throws on null. A
    // missing repository therefore shows up when the interactor is first built, not during create.
    DaggerLentaPayComponent$LentaPayComponentImpl.GetAccountsListRepositoryProvider getAccountsListRepositoryProvider = lentaPayComponentImpl.getAccountsListRepositoryProvider;
    // Kept locally and on the field so that the view-model factory below receives this exact
    // cached provider and shares its interactor.
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new SubscriptionEditListModule_InteractorModule_ProvidesInteractorFactory(lentaPayDependenciesProvider,
        getAccountsListRepositoryProvider));
    InstanceFactory viewModelDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    impl.providesViewModelProvider = DoubleCheck.provider(new SubscriptionEditListModule_InteractorModule_ProvidesViewModelFactory(viewModelDependenciesProvider,
        interactorProvider));
    return impl;
  }
}
