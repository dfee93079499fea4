/*
 * Builds the payment-result subcomponent from non-null PaymentResultArguments. The arguments
 * factory is kept on the subcomponent so that the interactor and the view model receive the same
 * arguments object. The interactor needs the parent's shared dependencies and the arguments. The
 * view model takes the dependencies, the arguments and the cached interactor provider, so it must
 * be wired after the interactor.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.di.payment.result.PaymentResultModule_InteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.lentapay.di.payment.result.PaymentResultModule_InteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments;
import com.torletor.platform.lentapay.payment.result.PaymentResultComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$PaymentResultSubComponentFactory implements PaymentResultComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$PaymentResultSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$PaymentResultSubComponentImpl create(PaymentResultArguments arg) {
    // A null arg throws here, before the subcomponent's fields are set.
    Preconditions.checkNotNull(arg);
    DaggerLentaPayComponent$PaymentResultSubComponentImpl impl = new DaggerLentaPayComponent$PaymentResultSubComponentImpl();
    // Stored on the subcomponent first because the view-model step reads it back from that field.
    InstanceFactory argumentsFactory = impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arg);
    DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this.lentaPayComponentImpl;
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    // One DoubleCheck is shared by the field and the view-model factory, so both yield the same
    // interactor once it is first built.
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new PaymentResultModule_InteractorModule_ProvidesInteractorFactory(lentaPayDependenciesProvider,
        argumentsFactory));
    InstanceFactory viewModelDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    // The same InstanceFactory as argumentsFactory, read from the subcomponent's field.
    InstanceFactory argumentsProvider = impl.argumentsProvider;
    impl.providesViewModelProvider = DoubleCheck.provider(new PaymentResultModule_InteractorModule_ProvidesViewModelFactory(viewModelDependenciesProvider,
        argumentsProvider, interactorProvider));
    return impl;
  }
}
