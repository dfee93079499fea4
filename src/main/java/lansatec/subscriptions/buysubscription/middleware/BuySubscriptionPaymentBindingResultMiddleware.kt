/*
 * Turns payment-binding effects into a request to reload payment methods once a new payment
 * finishes, whether it succeeded or failed. Only BindingEffect values are read and state is
 * ignored. Because transformLatest is used, a newer binding effect cancels the inner flow still
 * running for an older one.
 */
package lansatec.subscriptions.buysubscription.middleware

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

import com.torletor.platform.cart.android.payment.PaymentEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class BuySubscriptionPaymentBindingResultMiddleware :
    (Flow<BuySubscriptionEffect>, Flow<BuySubscriptionState>) -> Flow<BuySubscriptionEffect> {
    override fun invoke(
        effects: Flow<BuySubscriptionEffect>,
        @Suppress("UNUSED_PARAMETER")
        states: Flow<BuySubscriptionState>,
    ): Flow<BuySubscriptionEffect> {
        return effects
            .filterIsInstance<BuySubscriptionEffect.PaymentService.BindingEffect>()
            .transformLatest { effect ->
                emitAll(flow {
                    // Any other payment effect emits nothing, so no reload is requested.
                    if (effect.paymentEffect == PaymentEffect.NewPayment.Success ||
                        effect.paymentEffect == PaymentEffect.NewPayment.Error
                    ) {
                        emit(BuySubscriptionEffect.PaymentService.GetMethods)
                    }
                })
            }
    }
}
