/*
 * Reports how long the first payment page took to load. The first Loaded effect waits for the
 * first state whose page start time is set, and the difference between the two times goes to
 * analytics with the order id.
 */
package com.torletor.platform.cart.webpayment.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect
import com.torletor.platform.cart.webpayment.mvi.WebPaymentState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

internal class PageLoadedAnalyticsMiddleware(
    private val arguments: WebPaymentArguments,
    private val analytics: CartAnalytics
) : Middleware<WebPaymentEffect, WebPaymentState> {

    /**
     * take(1) means any later Loaded effects are ignored. Waiting on the state suspends this step,
     * so if no state ever has a positive start time, no event is sent.
     */
    override fun invoke(
        actions: Flow<WebPaymentEffect>,
        states: Flow<WebPaymentState>
    ): Flow<WebPaymentEffect> = actions
        .filterIsInstance<WebPaymentEffect.Loaded>()
        .take(1)
        .onEach { effect ->
            // Wait until the start time of the first page has been recorded
            val state = states.first { it.firstPageStartMilliseconds > 0L }
            // Example: Loaded at 5200 ms with a page start of 4000 ms reports 1200 ms.
            analytics.sdk3dsFormLoad(
                loadTimeMs = effect.currentTimeMillis -
                        state.firstPageStartMilliseconds,
                orderId = arguments.orderId
            )
        }
        .emptyFlatMap()
}
