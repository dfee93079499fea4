/*
 * Builds the confirm-payment view model on each get(). It asks for the dependencies, the
 * interactor and the screen arguments, then pairs the interactor with a new state-to-view-state
 * mapper made from the dependencies' context and those arguments.
 */
package com.torletor.platform.lentapay.di.payment.confirm;

import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments;
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentViewModel;
import com.torletor.platform.lentapay.payment.confirm.mapper.ConfirmPaymentStateToViewStateMapper;
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ConfirmPaymentModule_InteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<LentaPayDependencies> dependenciesProvider;

  public final Provider<ConfirmPaymentInteractor> interactorProvider;

  /**
   * Typed, but assigned from a raw InstanceFactory in the constructor. A bound value of the wrong
   * type therefore surfaces only as a ClassCastException at the get() call in this factory.
   */
  public final Provider<ConfirmPaymentArguments> argumentsProvider;

  public ConfirmPaymentModule_InteractorModule_ProvidesViewModelFactory(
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
    // Each view model gets whatever the interactor provider returns; a new interactor per call
    // follows only if that provider builds one each time.
    ConfirmPaymentInteractor interactor = interactorProvider.get();
    ConfirmPaymentArguments arguments = argumentsProvider.get();
    return new ConfirmPaymentViewModel(interactor,
        new ConfirmPaymentStateToViewStateMapper(dependencies.getContext(), arguments));
  }
}
