package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.cart.android.OpenSberbankMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class OpenSberbankAdapter : OpenSberbankMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState, DeliveryTabEffect.BindingTaldaVel>() {
    override fun effectFilter(flow: Flow<LentaPayPaymentTypesEffect>): Flow<DeliveryTabEffect.BindingTaldaVel> = flow
        .filter { it is DeliveryTabEffect.DeliveryEffect && it.paymentEffect is PaymentEffect.NewPayment.BindingTaldaVel }
        .flatMapLatest {
            // The casts cannot fail, because the filter above passes only delivery effects that
            // wrap a TaldaVel binding.
            with(it as DeliveryTabEffect.DeliveryEffect) {
                val bindingTaldaVelEffect = paymentEffect as PaymentEffect.NewPayment.BindingTaldaVel
                // Re-wraps the payment's context and invoice id as one tab-level effect, which
                // getTaldaVelParams reads back.
                flowOf(
                    DeliveryTabEffect.BindingTaldaVel(bindingTaldaVelEffect.context, bindingTaldaVelEffect.sbolInvoiceId)
                )
            }
        }

    override fun finishEffect(): LentaPayPaymentTypesEffect = LentaPayPaymentTypesEffect.None

    /**
     * Expects the BindingTaldaVel built by effectFilter; any other effect throws
     * ClassCastException.
     */
    override fun getTaldaVelParams(effect: Any?): TaldaVelParams = with(effect as DeliveryTabEffect.BindingTaldaVel) {
        TaldaVelParams(
            context = context,
            bankInvoiceId = sbolInvoiceId,
            orderId = null
        )
    }
}
