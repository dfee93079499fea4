/*
 * Keeps the payment-result screen's arguments factory and its cached interactor and view-model
 * providers. All three are set by the factory's create method, which wires the view-model provider
 * last.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.payment.result.PaymentResultViewModel;
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$PaymentResultSubComponentImpl {
  public Provider<PaymentResultInteractor> providesInteractorProvider;

  public InstanceFactory argumentsProvider;

  public Provider<PaymentResultViewModel> providesViewModelProvider;
}
