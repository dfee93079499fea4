/*
 * Supplies the initial analytics adapter's default selector, which hands the middleware only the
 * delivery substate of the payment types state.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

internal class InitialAnalyticsDeliveryStateSelector : Function1<LentaPayPaymentTypesState, PaymentState> {

    override fun invoke(state: LentaPayPaymentTypesState): PaymentState {
        return state.deliveryState
    }
}
