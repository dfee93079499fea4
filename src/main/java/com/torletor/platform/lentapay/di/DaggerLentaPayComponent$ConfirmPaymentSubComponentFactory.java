/*
 * Builds the confirm-payment subcomponent from non-null ConfirmPaymentArguments. The arguments
 * factory is stored on the subcomponent and reused, so the interactor and the view model are built
 * from the same arguments object. The interactor draws on the parent's dependencies, repository
 * and notification-manager providers. Its cached provider then feeds the view-model provider, and
 * each create call produces independent caches.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.di.payment.confirm.ConfirmPaymentModule_InteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.lentapay.di.payment.confirm.ConfirmPaymentModule_InteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments;
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$ConfirmPaymentSubComponentFactory implements ConfirmPaymentComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$ConfirmPaymentSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$ConfirmPaymentSubComponentImpl create(ConfirmPaymentArguments arg) {
    Preconditions.checkNotNull(arg);
    DaggerLentaPayComponent$ConfirmPaymentSubComponentImpl impl = new DaggerLentaPayComponent$ConfirmPaymentSubComponentImpl();
    // Assigned to the field first because the view-model step below reads it back from there;
    // moving that read above this line would pass null.
    InstanceFactory argumentsFactory = impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arg);
    DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this.lentaPayComponentImpl;
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    DaggerLentaPayComponent$LentaPayComponentImpl.GetLentaPayRepositoryProvider getLentaPayRepositoryProvider = lentaPayComponentImpl.getLentaPayRepositoryProvider;
    // Each get() asks the dependencies for a NotificationManagerCompat and throws if it is null. A
    // missing manager therefore shows up only when the interactor is first built.
    DaggerLentaPayComponent$LentaPayComponentImpl.GetNotificationManagerCompatProvider getNotificationManagerCompatProvider = lentaPayComponentImpl.getNotificationManagerCompatProvider;
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new ConfirmPaymentModule_InteractorModule_ProvidesInteractorFactory(lentaPayDependenciesProvider,
        argumentsFactory, getLentaPayRepositoryProvider, getNotificationManagerCompatProvider));
    InstanceFactory viewModelDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    // The same InstanceFactory as argumentsFactory above, read back from the field the
    // subcomponent keeps.
    InstanceFactory argumentsProvider = impl.argumentsProvider;
    impl.providesViewModelProvider = DoubleCheck.provider(new ConfirmPaymentModule_InteractorModule_ProvidesViewModelFactory(viewModelDependenciesProvider,
        argumentsProvider, interactorProvider));
    return impl;
  }
}
