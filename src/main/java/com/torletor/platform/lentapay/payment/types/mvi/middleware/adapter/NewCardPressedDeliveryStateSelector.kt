package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

internal class NewCardPressedDeliveryStateSelector : Function1<LentaPayPaymentTypesState, Any?> {

    override fun invoke(parentState: LentaPayPaymentTypesState): Any? {
        // Delivery sub-state serves as the config state for new-payment analytics.
        return parentState.deliveryState
    }
}
