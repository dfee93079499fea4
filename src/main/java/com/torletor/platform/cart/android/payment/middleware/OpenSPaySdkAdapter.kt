/*
 * Connects the payment screen's effect stream to OpenSPaySdkMiddleware. effectFilter passes only
 * BindingSPaySdk effects, getTaldaVelParams builds the launch parameters from such an effect, and
 * finishEffect gives the effect to send once the flow ends.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.OpenSPaySdkMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class OpenSPaySdkAdapter : OpenSPaySdkMiddleware.Adapter<PaymentEffect, PaymentState, PaymentEffect.NewPayment.BindingSPaySdk>() {
    /**
     * The parameter is already typed, so no cast is needed; invoice, order number and merchant
     * login come from the nested binding, and the other ids come from the effect itself.
     */
    override suspend fun getTaldaVelParams(effect: PaymentEffect.NewPayment.BindingSPaySdk) = with(effect) {
        TaldaVelParams(
            context = context,
            bankInvoiceId = binding.sbolInvoiceId,
            orderNumber = binding.orderNumber,
            merchantLogin = binding.merchantLogin,
            orderId = orderId,
            cartId = cartId,
            buyerId = buyerId,
            receiveMethod = receiveMethod
        )
    }

    /**
     * Must match the cast in getTaldaVelParams.
     */
    override fun effectFilter(flow: Flow<PaymentEffect>) = flow.filterIsInstance<PaymentEffect.NewPayment.BindingSPaySdk>()
    /**
     * Closing the bottom sheet is the effect sent back when the middleware finishes.
     */
    override fun finishEffect(): PaymentEffect = PaymentEffect.OpenOrCloseBottomSheet(isOpen = false)
}
