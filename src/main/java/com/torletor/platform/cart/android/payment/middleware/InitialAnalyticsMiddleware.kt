/*
 * Sends a repeat-payment analytics event whenever an effect passes the adapter's filter, and feeds
 * nothing back into the effect stream.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.payment.PaymentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Initializes common analytics events
 */
internal class InitialAnalyticsMiddleware<Effect, State>(
    private val arguments: PaymentArguments,
    private val cartAnalytics: CartAnalytics,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Any?> {

    override fun invoke(effects: Flow<Effect>, state: Flow<State>): Flow<Any?> {
        // The lambda runs once per matching effect, so the event can be sent more than once.
        return effects.filter(adapter.effectFilter).flatMapLatest {
            // Null for any mode other than PaymentMode.Order, which skips the event.
            val orderId = (arguments.mode as? PaymentMode.Order)?.orderId

            if (arguments.sendRepeatPaymentOrderPressed && orderId != null) {
                cartAnalytics.repeatPaymentOrderPressed(orderId)
            }

            // Completes at once without emitting, so downstream collectors receive no values.
            emptyFlow<Any?>()
        }
    }

    /**
     * Subclasses supply the effect filter that decides which effects trigger the event.
     */
    internal abstract class Adapter<Effect, State>(
        val effectFilter: (Effect) -> Boolean,
        val getPaymentsState: (State) -> PaymentState
    )
}
