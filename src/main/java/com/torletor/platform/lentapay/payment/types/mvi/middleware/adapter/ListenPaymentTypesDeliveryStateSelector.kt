/*
 * Default selector for the payment types listening adapter; it returns the delivery substate, so
 * the middleware observes the delivery tab's payment state.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

internal class ListenPaymentTypesDeliveryStateSelector : Function1<LentaPayPaymentTypesState, PaymentState> {

    override fun invoke(parentState: LentaPayPaymentTypesState): PaymentState {
        return parentState.deliveryState
    }
}
