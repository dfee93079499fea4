/*
 * Adapts the edit-address checkout effects to the shared Yandex Pay middleware. It selects
 * NewYandexPay effects, supplies their params, and gives Nothing as the effect to emit when
 * finishing.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.torletor.platform.cart.android.OpenYandexPayMiddleware
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.payments.entity.YandexPayParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class OpenYandexPayAdapter :
    OpenYandexPayMiddleware.Adapter<EditAddressCheckoutEffect, EditAddressCheckoutState, EditAddressCheckoutEffect.Checkout.NewYandexPay>() {

    override fun effectFilter(effects: Flow<EditAddressCheckoutEffect>): Flow<EditAddressCheckoutEffect.Checkout.NewYandexPay> {
        return effects.filterIsInstance<EditAddressCheckoutEffect.Checkout.NewYandexPay>()
    }

    override fun finishEffect(): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Nothing
    }

    /**
     * The unchecked cast throws if given any effect other than NewYandexPay, so it expects effects
     * that passed effectFilter.
     */
    override fun getYandexPayParams(effect: Any?): YandexPayParams {
        return (effect as EditAddressCheckoutEffect.Checkout.NewYandexPay).params
    }
}
