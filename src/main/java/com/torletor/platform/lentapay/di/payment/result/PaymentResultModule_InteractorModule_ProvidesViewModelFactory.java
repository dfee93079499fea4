/*
 * Builds the payment-result view model on each get(). It takes the dependencies, the interactor
 * and the screen arguments, then pairs the interactor with a new state-to-view-state mapper made
 * from the dependencies' context and those arguments.
 */
package com.torletor.platform.lentapay.di.payment.result;

import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments;
import com.torletor.platform.lentapay.payment.result.PaymentResultViewModel;
import com.torletor.platform.lentapay.payment.result.mapper.PaymentResultStateToViewStateMapper;
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentResultModule_InteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<LentaPayDependencies> dependenciesProvider;

  public final Provider<PaymentResultInteractor> interactorProvider;

  /**
   * Typed, yet assigned from a raw InstanceFactory in the constructor. A wrongly typed binding
   * fails only when get() assigns the value to PaymentResultArguments.
   */
  public final Provider<PaymentResultArguments> argumentsProvider;

  public PaymentResultModule_InteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    LentaPayDependencies dependencies = dependenciesProvider.get();
    PaymentResultInteractor interactor = interactorProvider.get();
    PaymentResultArguments arguments = argumentsProvider.get();
    return new PaymentResultViewModel(interactor,
        new PaymentResultStateToViewStateMapper(dependencies.getContext(), arguments));
  }
}
