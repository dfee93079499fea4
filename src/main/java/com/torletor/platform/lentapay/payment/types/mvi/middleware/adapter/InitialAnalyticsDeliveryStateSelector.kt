package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

internal class InitialAnalyticsDeliveryStateSelector : Function1<LentaPayPaymentTypesState, Any?> {

    override fun invoke(state: LentaPayPaymentTypesState): Any? {
        // The middleware sees only the delivery sub-state, typed Any? to fit the adapter.
        return state.deliveryState
    }
}
