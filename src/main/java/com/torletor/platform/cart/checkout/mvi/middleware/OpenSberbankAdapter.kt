/*
 * Fits checkout effects and state into OpenSberbankMiddleware by picking out NewTaldaVel effects,
 * reading their params and supplying Dialog.Dismiss as the finishing effect.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.android.OpenSberbankMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class OpenSberbankAdapter : OpenSberbankMiddleware.Adapter<CheckoutEffect, CheckoutState, CheckoutEffect.NewTaldaVel>() {

    override fun effectFilter(flow: Flow<CheckoutEffect>): Flow<CheckoutEffect.NewTaldaVel> {
        // The target type is inferred from the return type.
        return flow.filterIsInstance()
    }

    override fun getTaldaVelParams(effect: Any?): TaldaVelParams {
        // The cast throws for any value that is not a NewTaldaVel, null included.
        return (effect as CheckoutEffect.NewTaldaVel).params
    }

    override fun finishEffect(): CheckoutEffect {
        return CheckoutEffect.Dialog.Dismiss
    }
}
