/*
 * Connects LentaPay payment-types effects to the shared SPay SDK middleware. effectFilter picks
 * out delivery effects that carry a BindingSPaySdk payment effect and rewraps them as
 * DeliveryTabEffect.BindingSPaySdk. getTaldaVelParams turns each rewrapped effect into
 * TaldaVelParams, and finishEffect gives the base middleware LentaPayPaymentTypesEffect.None.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.cart.android.OpenSPaySdkMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class OpenSPaySdkAdapter : OpenSPaySdkMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState, DeliveryTabEffect.BindingSPaySdk>() {

    override fun effectFilter(flow: Flow<LentaPayPaymentTypesEffect>): Flow<DeliveryTabEffect.BindingSPaySdk> = flow.filter {
        // Both checks are needed: the outer one makes paymentEffect readable, and the inner one
        // guarantees that the casts below succeed.
        it is DeliveryTabEffect.DeliveryEffect && it.paymentEffect is PaymentEffect.NewPayment.BindingSPaySdk
    }.flatMapLatest {
        val paymentEffect = (it as DeliveryTabEffect.DeliveryEffect).paymentEffect
        // This bare cast statement smart-casts paymentEffect to BindingSPaySdk, so context and
        // binding can be read from it below.
        paymentEffect as PaymentEffect.NewPayment.BindingSPaySdk
        // Rewrapped as DeliveryTabEffect.BindingSPaySdk because getTaldaVelParams casts back to
        // exactly that type.
        val sdkEffect = DeliveryTabEffect.BindingSPaySdk(
            context = paymentEffect.context,
            binding = paymentEffect.binding
        )
        flowOf(sdkEffect)
    }

    override fun finishEffect(): LentaPayPaymentTypesEffect = LentaPayPaymentTypesEffect.None

    override suspend fun getTaldaVelParams(effect: DeliveryTabEffect.BindingSPaySdk): TaldaVelParams {
        val params = (effect as DeliveryTabEffect.BindingSPaySdk)
        // Every field except context is read from the binding; bankInvoiceId takes sbolInvoiceId,
        // and orderId is always null from this adapter.
        return TaldaVelParams(
            context = params.context,
            bankInvoiceId = params.binding.sbolInvoiceId,
            orderNumber = params.binding.orderNumber,
            merchantLogin = params.binding.merchantLogin,
            orderId = null
        )
    }
}
