/*
 * Default state selector for the new card analytics adapter; like the other selectors here, it
 * returns the delivery substate unchanged.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

internal class NewCardPressedDeliveryStateSelector : Function1<LentaPayPaymentTypesState, PaymentState> {

    override fun invoke(parentState: LentaPayPaymentTypesState): PaymentState {
        return parentState.deliveryState
    }
}
