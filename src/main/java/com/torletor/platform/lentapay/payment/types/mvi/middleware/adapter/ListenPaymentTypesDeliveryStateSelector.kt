package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

internal class ListenPaymentTypesDeliveryStateSelector : Function1<LentaPayPaymentTypesState, Any?> {

    override fun invoke(parentState: LentaPayPaymentTypesState): Any? {
        // Gives the middleware the delivery sub-state, typed Any? as the adapter expects.
        return parentState.deliveryState
    }
}
