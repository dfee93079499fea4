/*
 * Supplies the navigation middleware function as a class: invoking it wraps the given effect
 * stream in a NavigationFilterFlow without collecting it.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import kotlinx.coroutines.flow.Flow

class PaymentNavigationMiddlewareLogic : (Flow<PaymentEffect>) -> Flow<PaymentEffect.Navigation> {

    override fun invoke(effects: Flow<PaymentEffect>): Flow<PaymentEffect.Navigation> {
        return NavigationFilterFlow(effects)
    }
}
