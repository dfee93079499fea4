/*
 * Logs an analytics event when the new payment method bottom sheet opens, and emits nothing. An
 * adapter narrows the effect flow to open-or-close events. For each opening, the mode in the
 * payment arguments decides the analytics source and the order id sent to cart analytics.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.android.payment.PaymentEffect
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

internal class NewPaymentBottomSheetAnalyticsMiddleware<Effect, State>(
    private val arguments: PaymentArguments,
    private val cartAnalytics: CartAnalytics,
    private val adapter: Adapter<Effect>
) : (Flow<Effect>, Flow<State>) -> Flow<Unit> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Unit> =
        adapter.effectFilter(effects).flatMapLatest {
            // Closing the sheet logs nothing.
            if (it.isOpen) {
                // Checkout, embedded checkout and order editing get their own sources. Every other
                // mode, including Order, is reported as PROFILE.
                val source = when (arguments.mode) {
                    PaymentMode.Checkout -> PaymentMethodAnalyticsSource.CHECKOUT
                    PaymentMode.CheckoutEmbedded -> PaymentMethodAnalyticsSource.CHECKOUT_STEP_3
                    is PaymentMode.EditPaymentOrder -> PaymentMethodAnalyticsSource.EDIT_MODE
                    else -> {
                        PaymentMethodAnalyticsSource.PROFILE
                    }
                }
                // Only EditPaymentOrder and Order carry an order id. For example, EditPaymentOrder
                // gives EDIT_MODE with its id, Order gives PROFILE with its id, and Checkout gives
                // CHECKOUT with null.
                cartAnalytics.addNewPaymentTypePressed(
                    source = source,
                    orderId = when (arguments.mode) {
                        is PaymentMode.EditPaymentOrder -> (arguments.mode as PaymentMode.EditPaymentOrder).orderId
                        is PaymentMode.Order -> (arguments.mode as PaymentMode.Order).orderId
                        else -> null
                    }
                )
            }

            // Analytics only; no effects are emitted
            emptyFlow<Unit>()
        }

    /**
     * Subclasses supply the filter that selects bottom sheet open or close effects.
     */
    abstract class Adapter<Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<PaymentEffect.OpenOrCloseBottomSheet>
    )
}
