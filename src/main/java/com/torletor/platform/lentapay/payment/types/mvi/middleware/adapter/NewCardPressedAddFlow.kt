/*
 * Narrows the screen's effect stream to add-new-payment effects coming from the delivery tab,
 * unwrapped to the bare payment effect for the new card analytics adapter.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class NewCardPressedAddFlow : Function1<Flow<LentaPayPaymentTypesEffect>, Flow<PaymentEffect.NewPayment.Add>> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(flow: Flow<LentaPayPaymentTypesEffect>): Flow<PaymentEffect.NewPayment.Add> {
        // Filtering first means the casts below cannot fail; flatMapLatest over a one-item flow
        // simply maps each match, e.g. a delivery wrapper around an add effect yields that add
        // effect.
        return flow.filter { it.addFilter() }
            .flatMapLatest { effect ->
                effect as DeliveryTabEffect.DeliveryEffect
                flowOf(effect.paymentEffect as PaymentEffect.NewPayment.Add)
            }
    }

    private fun LentaPayPaymentTypesEffect.addFilter(): Boolean {
        return this is DeliveryTabEffect.DeliveryEffect &&
                this.paymentEffect is PaymentEffect.NewPayment.Add

    }
}
