/*
 * Turns the outcome of a payment-method binding into a reload request. Only BindingEffect values
 * are kept from the effect stream. When the wrapped payment effect is NewPayment.Success or
 * NewPayment.Error, the middleware emits GetPaymentMethods.Load back into the store. The states
 * flow is never read.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.torletor.platform.cart.android.payment.PaymentEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class SubscriptionPaymentMethodBindingResultMiddleware :
    (Flow<SubscriptionPaymentMethodStore.Effect>, Flow<SubscriptionPaymentMethodStore.State>) -> Flow<SubscriptionPaymentMethodStore.Effect> {

    override fun invoke(
        effects: Flow<SubscriptionPaymentMethodStore.Effect>,
        states: Flow<SubscriptionPaymentMethodStore.State>
    ): Flow<SubscriptionPaymentMethodStore.Effect> {
        // transformLatest cancels the inner flow still running for an earlier BindingEffect when a
        // newer one arrives. Any payment effect other than the two checked below yields no output,
        // so nothing is reloaded.
        return effects.filterIsInstance<SubscriptionPaymentMethodStore.Effect.BindingEffect>().transformLatest { effect ->
            emitAll(
                flow {
                    // Reload the payment methods once a new payment finished, either way
                    if (effect.paymentEffect == PaymentEffect.NewPayment.Success ||
                        effect.paymentEffect == PaymentEffect.NewPayment.Error
                    ) {
                        emit(SubscriptionPaymentMethodStore.Effect.GetPaymentMethods.Load)
                    }
                }
            )
        }
    }
}
