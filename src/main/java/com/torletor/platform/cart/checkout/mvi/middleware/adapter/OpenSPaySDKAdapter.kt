/*
 * Connects checkout's effect stream to the OpenSPaySdkMiddleware adapter contract. It picks out
 * NewPaymentTaldaVelSDK effects, hands back the TaldaVelParams each one already carries, and
 * supplies Dialog.Dismiss as the finishing effect.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.OpenSPaySdkMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class OpenSPaySDKAdapter :
    OpenSPaySdkMiddleware.Adapter<CheckoutEffect, CheckoutState, CheckoutEffect.NewPaymentTaldaVelSDK>() {
    /**
     * Only NewPaymentTaldaVelSDK effects pass, and every other checkout effect is dropped from
     * this flow.
     */
    override fun effectFilter(effectFlow: Flow<CheckoutEffect>) = effectFlow.filterIsInstance<CheckoutEffect.NewPaymentTaldaVelSDK>()

    override suspend fun getTaldaVelParams(effect: CheckoutEffect.NewPaymentTaldaVelSDK): TaldaVelParams {
        return effect.params
    }

    override fun finishEffect(): CheckoutEffect = CheckoutEffect.Dialog.Dismiss
}
