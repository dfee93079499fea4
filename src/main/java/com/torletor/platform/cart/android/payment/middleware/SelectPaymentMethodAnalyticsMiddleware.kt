/*
 * Records analytics when a payment method is selected, as a middleware that takes the effect and
 * state flows and returns an effect flow that never emits. The Adapter narrows the host effect
 * type to PaymentEffect.Select and reads a PaymentState out of the host state. For each
 * non-default selection it reads the current state once and sends choosePaymentMethod. For repeat
 * payments it also sends paymentTypeChange, which adds the cart id from cartCache.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.toPaymentMethodAnalyticsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class SelectPaymentMethodAnalyticsMiddleware<Effect, State>(
    private val arguments: PaymentArguments,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * paymentEffect is never called in this class, because the returned flow emits nothing.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Flow<Effect>) -> Flow<PaymentEffect.Select>,
        val getPaymentsState: State.() -> PaymentState,
        val paymentEffect: (PaymentEffect) -> Effect
    )

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        /**
         * flatMapLatest means a newer Select cancels the block still running for the previous one,
         * for example while that block waits on states.first().
         */
        return adapter.effectFilter(effects)
            .filter { !it.isDefault }
            .flatMapLatest<PaymentEffect.Select, Effect> { effect ->
                val paymentState = adapter.getPaymentsState(states.first())
                // Payment types with no analytics name are sent as an empty string, and orderId is
                // set only in the EditPaymentOrder and Order modes.
                cartAnalytics.choosePaymentMethod(
                    source = arguments.startScreen.toPaymentMethodAnalyticsSource(),
                    previousPaymentType = paymentState.defaultPaymentMethod
                        ?.paymentTypeId
                        ?.getPaymentMethodAnalytics() ?: "",
                    newPaymentType = effect.paymentType.paymentTypeId.getPaymentMethodAnalytics() ?: "",
                    orderId = when (val mode = arguments.mode) {
                        is PaymentMode.EditPaymentOrder -> mode.orderId
                        is PaymentMode.Order -> mode.orderId
                        else -> null
                    }
                )
                if (effect.isRepeatPayment) {
                    // Sends the same previous and new types as above, plus the cart id, which is
                    // null when cartCache has no cart.
                    cartAnalytics.paymentTypeChange(
                        source = arguments.startScreen.toPaymentMethodAnalyticsSource(),
                        previousPaymentType = paymentState.defaultPaymentMethod
                            ?.paymentTypeId
                            ?.getPaymentMethodAnalytics() ?: "",
                        newPaymentType = effect.paymentType.paymentTypeId.getPaymentMethodAnalytics() ?: "",
                        orderId = when (val mode = arguments.mode) {
                            // This when lists every mode with no else branch, so adding a
                            // PaymentMode case stops compilation here but not in the when above.
                            PaymentMode.Checkout,
                            PaymentMode.CheckoutEmbedded,
                            PaymentMode.WithoutOrder -> null

                            is PaymentMode.EditPaymentOrder -> mode.orderId

                            is PaymentMode.Order -> mode.orderId
                        },
                        cartId = cartCache.getCart()?.id
                    )
                }
                // Analytics only: nothing is emitted downstream
                emptyFlow()
            }
    }
}
