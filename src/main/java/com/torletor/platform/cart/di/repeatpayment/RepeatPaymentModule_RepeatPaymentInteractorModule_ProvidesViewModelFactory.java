/*
 * Creates a RepeatPaymentViewModel on each get() call from the interactor, the router held by the
 * cart dependencies and a PaymentStateToViewStateMapper. The four providers are read in a fixed
 * order: interactor, dependencies, error text formatter, then payment arguments. Only the mapper
 * and its BaseViewStatePaymentMapper are created here, and every other object is taken from the
 * providers.
 */
package com.torletor.platform.cart.di.repeatpayment;

import com.torletor.platform.cart.PaymentArguments;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper;
import com.torletor.platform.cart.android.payment.mapper.PaymentStateToViewStateMapper;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.repeatpayment.RepeatPaymentViewModel;
import com.torletor.platform.cart.repeatpayment.mvi.RepeatPaymentInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<RepeatPaymentInteractor> interactorProvider;

  public final Provider<CartDependencies> dependenciesProvider;

  public final Provider<CartErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<PaymentArguments> argumentsProvider;

  public RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesViewModelFactory(
      RepeatPaymentModule.RepeatPaymentInteractorModule module,
      Provider interactorProvider,
      InstanceFactory dependenciesProvider,
      Provider errorTextFormatterProvider,
      InstanceFactory argumentsProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    RepeatPaymentInteractor interactor = interactorProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    CartErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    // PaymentArguments go only to the mapper, not to the view model, so screen-specific payment
    // input reaches the view through the mapper.
    PaymentArguments arguments = argumentsProvider.get();
    return new RepeatPaymentViewModel(interactor, dependencies.getRouter(),
        new PaymentStateToViewStateMapper(dependencies.getContext(), errorTextFormatter, arguments,
            new BaseViewStatePaymentMapper(dependencies.getContext()), dependencies.getTogglesRepository()));
  }
}
