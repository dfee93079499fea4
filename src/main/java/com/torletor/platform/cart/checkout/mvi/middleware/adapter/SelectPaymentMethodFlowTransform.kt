/*
 * Narrows a stream of checkout effects to the payment-method selections wrapped inside them.
 * Filtering keeps only CallPaymentMethodsEffect values whose payload is PaymentEffect.Select, and
 * the next step unwraps that payload.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class SelectPaymentMethodFlowTransform :
    (Flow<CheckoutEffect>) -> Flow<PaymentEffect.Select> {
    override fun invoke(flow: Flow<CheckoutEffect>): Flow<PaymentEffect.Select> =
        flow
            .filter { effect ->
                effect is CheckoutEffect.CallPaymentMethodsEffect &&
                    effect.paymentEffect is PaymentEffect.Select
            }
            .flatMapLatest { effect ->
                flowOf(
                    (effect as CheckoutEffect.CallPaymentMethodsEffect)
                        .paymentEffect as PaymentEffect.Select
                )
            }
}
