/*
 * Turns each payment return-link request on the action flow into a repository call and the
 * delivery effects that follow from its result. The state flow is never read. Only a successful
 * call starts a reload of payment types.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect.DeliveryEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LentaPayPaymentsReturnLinkMiddleware(
    private val cartCheckoutRepository: CartCheckoutRepository
) : ((Flow<Any>, Flow<Any>) -> Flow<DeliveryEffect>) {
    /**
     * Because of flatMapLatest, a new request that arrives while a call is still pending cancels
     * the older inner flow, so none of the older call's effects are emitted.
     */
    override fun invoke(action: Flow<Any>, state: Flow<Any>): Flow<DeliveryEffect> =
        action.filterIsInstance<DeliveryEffect>().filter {
            it.paymentEffect is PaymentEffect.PaymentsReturnLink
        }.flatMapLatest { effect ->
            val paymentEffect = effect.paymentEffect as PaymentEffect.PaymentsReturnLink
            flow<DeliveryEffect> {
                when (val result =
                    cartCheckoutRepository.paymentsReturnLink(paymentEffect.orderId)) {
                    is NetworkResult.Success -> {
                        // The success effect is emitted before the payment-type reload starts, so
                        // collectors receive them in that order.
                        emit(DeliveryEffect(PaymentEffect.NewPayment.Success))
                        emit(
                            DeliveryEffect(
                                PaymentEffect.LoadPaymentType.Start(
                                    paymentEffect.fromAddCard,
                                    true
                                )
                            )
                        )
                    }
                    is NetworkResult.Error -> {
                        // On error only this effect is emitted, and payment types are not
                        // reloaded.
                        emit(DeliveryEffect(PaymentEffect.NewPayment.Error))
                    }
                }
            }
        }
}
