package com.torletor.platform.cart.di;

import com.torletor.platform.cart.android.payment.PaymentEffect;
import com.torletor.platform.cart.repeatpayment.RepeatPaymentViewModel;
import com.torletor.platform.cart.repeatpayment.mvi.RepeatPaymentInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Holder filled by the repeat-payment factory. Its fields stay null until create() assigns them.
 */
public final class DaggerCartComponent$RepeatPaymentSubComponentImpl {
    /**
     * Raw-typed; it always yields the arguments passed to create().
     */
    public InstanceFactory argumentsProvider;

    public Provider<RepeatPaymentInteractor> providesInteractorProvider;

    public Provider<MutableSharedFlow<PaymentEffect.SideEffect>> providesSideEffectFlowProvider;

    public Provider<RepeatPaymentViewModel> providesViewModelProvider;
}
