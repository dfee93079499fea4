package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.OpenSberbankMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class OpenSberbankAdapter : OpenSberbankMiddleware.Adapter() {
    /**
     * Precondition: effect passed effectFilter; only context, invoice and order ids are set,
     * unlike the SDK binding.
     */
    override fun getTaldaVelParams(effect: Any) = with(effect as PaymentEffect.NewPayment.BindingTaldaVel) {
        TaldaVelParams(
            context = context,
            invoiceId = sbolInvoiceId,
            orderId = orderId
        )
    }

    /**
     * Must match the cast in getTaldaVelParams.
     */
    override fun effectFilter(flow: Flow<*>) = flow.filterIsInstance<PaymentEffect.NewPayment.BindingTaldaVel>()
    override fun finishEffect() = PaymentEffect.OpenOrCloseBottomSheet(isOpen = false)
}
