/*
 * Keeps the confirm-payment arguments factory alongside the cached interactor and view-model
 * providers. The factory's create method sets all three, assigning the arguments first.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentViewModel;
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$ConfirmPaymentSubComponentImpl {
  public InstanceFactory argumentsProvider;

  public Provider<ConfirmPaymentInteractor> providesInteractorProvider;

  public Provider<ConfirmPaymentViewModel> providesViewModelProvider;
}
