package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class InitIntervalFlatMap(
        private val states: Flow<CheckoutState>,
        private val middleware: InitialLoadDataMiddleware
) {
    // Wraps the loading for the given interval in a new flow and forwards all of its effects.
    suspend operator fun invoke(collector: FlowCollector<CheckoutEffect>, interval: CheckoutEffect.LoadResult.Interval) {
        // The flow builder delays calling the middleware until this flow is collected.
        val intervalFlow = flow {
            emitAll(middleware.invoke(states, interval))
        }
        // Suspends until every effect of this interval's load has been emitted.
        collector.emitAll(intervalFlow)
    }
}
