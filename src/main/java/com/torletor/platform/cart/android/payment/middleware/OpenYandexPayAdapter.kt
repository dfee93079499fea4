/*
 * Bridges payment effects to the Yandex Pay middleware by keeping only binding-Yandex-Pay effects,
 * turning one into YandexPayParams, and giving a bottom-sheet effect with false as the finishing
 * effect.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.OpenYandexPayMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.payments.entity.YandexPayParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class OpenYandexPayAdapter : OpenYandexPayMiddleware.Adapter<PaymentEffect, PaymentState, PaymentEffect.NewPayment.BindingYandexPay>() {

    override fun effectFilter(flow: Flow<PaymentEffect>): Flow<PaymentEffect.NewPayment.BindingYandexPay> =
        flow.filterIsInstance<PaymentEffect.NewPayment.BindingYandexPay>()

    override fun getYandexPayParams(effect: Any?): YandexPayParams {
        // The unchecked cast throws on null or any other effect type, so callers must pass only
        // effects that came through effectFilter.
        val pay = effect as PaymentEffect.NewPayment.BindingYandexPay
        // Arguments are positional, so their order must match YandexPayParams' constructor.
        return YandexPayParams(
            pay.paymentUrl,
            pay.orderId,
            pay.cartId,
            pay.receiveMethod,
            pay.buyerId
        )
    }

    override fun finishEffect(): PaymentEffect = PaymentEffect.OpenOrCloseBottomSheet(false)
}
