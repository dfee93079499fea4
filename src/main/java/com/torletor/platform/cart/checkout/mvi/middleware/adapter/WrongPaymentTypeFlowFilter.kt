/*
 * Keeps only those checkout effects that carry a PaymentEffect.OnResume inside
 * CallPaymentMethodsEffect.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal class WrongPaymentTypeFlowFilter : (Flow<CheckoutEffect>) -> Flow<CheckoutEffect> {
    /**
     * The matching effects pass through still wrapped, not unwrapped.
     */
    override fun invoke(flow: Flow<CheckoutEffect>): Flow<CheckoutEffect> =
        flow.filter { effect ->
            effect is CheckoutEffect.CallPaymentMethodsEffect &&
                effect.paymentEffect is PaymentEffect.OnResume
        }
}
