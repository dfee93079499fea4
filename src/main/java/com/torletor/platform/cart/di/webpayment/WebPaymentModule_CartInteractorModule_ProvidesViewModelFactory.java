/*
 * Builds a WebPaymentViewModel from the interactor and a state-to-view-state mapper built from
 * WebPaymentArguments, resolving both providers on each get().
 */
package com.torletor.platform.cart.di.webpayment;

import com.torletor.platform.cart.webpayment.WebPaymentArguments;
import com.torletor.platform.cart.webpayment.WebPaymentStateToViewStateMapper;
import com.torletor.platform.cart.webpayment.WebPaymentViewModel;
import com.torletor.platform.cart.webpayment.mvi.WebPaymentInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class WebPaymentModule_CartInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<WebPaymentInteractor> interactorProvider;

  public final Provider<WebPaymentArguments> argumentsProvider;

  public WebPaymentModule_CartInteractorModule_ProvidesViewModelFactory(
      WebPaymentModule.CartInteractorModule module,
      Provider interactorProvider,
      InstanceFactory argumentsProvider) {
    this.interactorProvider = interactorProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    WebPaymentInteractor interactor = interactorProvider.get();
    // No cast is needed here because the field is declared as Provider<WebPaymentArguments>.
    WebPaymentArguments arguments = argumentsProvider.get();
    // A mapper is created per call around these arguments, so each view model gets its own mapper.
    return new WebPaymentViewModel(interactor, new WebPaymentStateToViewStateMapper(arguments));
  }
}
