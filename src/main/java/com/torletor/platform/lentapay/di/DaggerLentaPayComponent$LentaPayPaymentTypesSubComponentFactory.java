/*
 * Builds the payment-types subcomponent from non-null LentaPayPaymentTypesArguments. Each create
 * call makes a cached side-effect flow and hands it to the interactor with the arguments, payment
 * repository, shared dependencies and error-text formatter. The view model then gets the
 * dependencies, the same arguments and the cached interactor. The flow must exist before the
 * interactor provider, and the interactor before the view model, which is the order create
 * follows.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.di.payment.types.LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.lentapay.di.payment.types.LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.lentapay.di.payment.types.LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvidesSideEffectFlowFactory;
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments;
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentFactory implements LentaPayPaymentTypesComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentImpl create(
      LentaPayPaymentTypesArguments arg) {
    // Throws a NullPointerException for a null arg before the subcomponent is filled.
    Preconditions.checkNotNull(arg);
    DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentImpl impl = new DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentImpl();
    impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arg);
    // INSTANCE is one shared factory, but a new DoubleCheck wraps it on each call, so the cache
    // lives per subcomponent. Within one subcomponent, the flow is obtained on the first get() and
    // reused, so the interactor and readers of providesSideEffectFlowProvider see the same flow.
    Provider sideEffectFlowProvider = impl.providesSideEffectFlowProvider = (Provider) DoubleCheck.provider(LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvidesSideEffectFlowFactory.InstanceHolder.INSTANCE);
    InstanceFactory argumentsProvider = impl.argumentsProvider;
    DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this.lentaPayComponentImpl;
    DaggerLentaPayComponent$LentaPayComponentImpl.GetPaymentRepositoryProvider getPaymentRepositoryProvider = lentaPayComponentImpl.getPaymentRepositoryProvider;
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    DaggerLentaPayComponent$LentaPayComponentImpl.GetErrorTextFormatterProvider getErrorTextFormatterProvider = lentaPayComponentImpl.getErrorTextFormatterProvider;
    // Five inputs in a fixed order: arguments, payment repository, dependencies, error-text
    // formatter and the side-effect flow. The repository and formatter are fetched only when the
    // interactor is first built.
    Provider interactorProvider = impl.providesInteractorProvider = (Provider) DoubleCheck.provider(new LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvidesInteractorFactory(argumentsProvider,
        getPaymentRepositoryProvider, lentaPayDependenciesProvider, getErrorTextFormatterProvider, sideEffectFlowProvider));
    InstanceFactory viewModelDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    // Re-reads the arguments field, the same factory passed to the interactor, so both see one
    // arguments object.
    InstanceFactory viewModelArgumentsProvider = impl.argumentsProvider;
    impl.provideViewModelProvider = DoubleCheck.provider(new LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvideViewModelFactory(viewModelDependenciesProvider,
        viewModelArgumentsProvider, interactorProvider));
    return impl;
  }
}
