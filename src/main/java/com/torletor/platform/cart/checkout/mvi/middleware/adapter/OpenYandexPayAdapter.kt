/*
 * Adapts checkout effects to OpenYandexPayMiddleware. NewYandexPay effects are filtered from the
 * stream, their stored YandexPayParams are returned, and Dialog.Dismiss serves as the finishing
 * effect.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.OpenYandexPayMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.payments.entity.YandexPayParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class OpenYandexPayAdapter :
    OpenYandexPayMiddleware.Adapter<CheckoutEffect, CheckoutState, CheckoutEffect.NewYandexPay>() {
    override fun effectFilter(effects: Flow<CheckoutEffect>) = effects.filterIsInstance<CheckoutEffect.NewYandexPay>()

    override fun getYandexPayParams(effect: Any?): YandexPayParams {
        // The parameter is untyped, so callers must pass a NewYandexPay such as effectFilter
        // yields, and anything else, null included, throws here. After this cast, effect is
        // smart-cast for the next line.
        effect as CheckoutEffect.NewYandexPay
        return effect.params
    }

    override fun finishEffect(): CheckoutEffect = CheckoutEffect.Dialog.Dismiss
}
