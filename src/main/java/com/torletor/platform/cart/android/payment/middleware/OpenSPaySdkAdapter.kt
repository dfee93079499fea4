package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.OpenSPaySdkMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class OpenSPaySdkAdapter : OpenSPaySdkMiddleware.Adapter() {
    /**
     * Precondition: effect passed effectFilter; any other type fails the cast with
     * ClassCastException.
     */
    override fun getTaldaVelParams(effect: Any) = with(effect as PaymentEffect.NewPayment.BindingSPaySdk) {
        TaldaVelParams(
            context = context,
            invoiceId = binding.sbolInvoiceId,
            orderNumber = binding.orderNumber,
            login = binding.merchantLogin,
            orderId = orderId,
            cartId = cartId,
            buyerId = buyerId,
            receiveMethod = receiveMethod
        )
    }

    /**
     * Must match the cast in getTaldaVelParams.
     */
    override fun effectFilter(flow: Flow<*>) = flow.filterIsInstance<PaymentEffect.NewPayment.BindingSPaySdk>()
    override fun finishEffect() = PaymentEffect.OpenOrCloseBottomSheet(isOpen = false)
}
