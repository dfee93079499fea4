package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.OpenSPaySdkMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class OpenSPaySDKAdapter : OpenSPaySdkMiddleware.Adapter() {
    override fun effectFilter(flow: Flow<*>) = flow.filterIsInstance<CheckoutEffect.NewPaymentTaldaVelSDK>()

    override fun getTaldaVelParams(effect: Any): TaldaVelParams {
        // The cast throws ClassCastException for anything but NewPaymentTaldaVelSDK, the only type
        // effectFilter lets through. Change both together.
        effect as CheckoutEffect.NewPaymentTaldaVelSDK
        return effect.params
    }

    override fun finishEffect(): Any = CheckoutEffect.Dialog.Dismiss
}
