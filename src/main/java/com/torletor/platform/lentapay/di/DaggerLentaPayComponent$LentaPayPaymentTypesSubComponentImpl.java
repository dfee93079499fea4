/*
 * Holds one payment-types screen's side-effect flow, arguments, interactor and view-model
 * providers. The factory sets the arguments and flow fields first because the interactor provider
 * is built from them. The view-model provider is set last because it is built from the interactor.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel;
import com.torletor.platform.lentapay.payment.types.mvi.LentaPayPaymentTypesInteractor;
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentImpl {
  public Provider<MutableSharedFlow<LentaPayPaymentTypesEffect.SideEffect>> providesSideEffectFlowProvider;

  public InstanceFactory argumentsProvider;

  public Provider<LentaPayPaymentTypesInteractor> providesInteractorProvider;

  public Provider<LentaPayPaymentTypesViewModel> provideViewModelProvider;
}
