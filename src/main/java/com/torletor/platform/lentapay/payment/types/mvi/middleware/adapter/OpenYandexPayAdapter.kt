/*
 * Lets the Yandex Pay middleware act on the payment-types store. effectFilter picks out the
 * delivery effects that wrap a Yandex Pay binding. getYandexPayParams then unpacks that same
 * effect into the parameters the payment flow needs.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.cart.android.OpenYandexPayMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.payments.entity.YandexPayParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class OpenYandexPayAdapter : OpenYandexPayMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState, DeliveryTabEffect.DeliveryEffect>() {

    /**
     * Each matching delivery effect is passed on unchanged, since flatMapLatest over a one-item
     * flow emits just that effect.
     */
    override fun effectFilter(flow: Flow<LentaPayPaymentTypesEffect>): Flow<DeliveryTabEffect.DeliveryEffect> = flow
        .filter { it is DeliveryTabEffect.DeliveryEffect && it.paymentEffect is PaymentEffect.NewPayment.BindingYandexPay }
        .flatMapLatest { flowOf(it as DeliveryTabEffect.DeliveryEffect) }

    override fun finishEffect(): LentaPayPaymentTypesEffect = LentaPayPaymentTypesEffect.None

    /**
     * Expects an effect emitted by effectFilter. Any other effect throws ClassCastException at one
     * of the two casts.
     */
    override fun getYandexPayParams(effect: Any?): YandexPayParams = with(effect as DeliveryTabEffect.DeliveryEffect) {
        // Copies the binding's own fields straight into YandexPayParams.
        with(paymentEffect as PaymentEffect.NewPayment.BindingYandexPay) {
            YandexPayParams(
                paymentUrl = paymentUrl,
                orderId = orderId,
                cartId = cartId,
                receiveMethod = receiveMethod,
                buyerId = buyerId
            )
        }
    }
}
