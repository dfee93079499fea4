/*
 * Connects the payment screen's effect stream to OpenSberbankMiddleware by filtering
 * BindingTaldaVel effects, turning them into launch parameters and naming the effect sent when the
 * flow ends.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.OpenSberbankMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class OpenSberbankAdapter : OpenSberbankMiddleware.Adapter<PaymentEffect, PaymentState, PaymentEffect.NewPayment.BindingTaldaVel>() {
    /**
     * The cast holds only for values that came through effectFilter; any other type throws. Only
     * context, invoice id and order id are set, so the remaining parameters take their declared
     * defaults.
     */
    override fun getTaldaVelParams(effect: Any?) = with(effect as PaymentEffect.NewPayment.BindingTaldaVel) {
        TaldaVelParams(
            context = context,
            bankInvoiceId = sbolInvoiceId,
            orderId = orderId
        )
    }

    /**
     * Must match the cast in getTaldaVelParams.
     */
    override fun effectFilter(flow: Flow<PaymentEffect>) = flow.filterIsInstance<PaymentEffect.NewPayment.BindingTaldaVel>()
    /**
     * As in the SPay adapter, finishing closes the bottom sheet.
     */
    override fun finishEffect(): PaymentEffect = PaymentEffect.OpenOrCloseBottomSheet(isOpen = false)
}
