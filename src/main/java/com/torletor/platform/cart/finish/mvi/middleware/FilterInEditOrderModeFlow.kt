/*
 * Wraps upstream so that each collection filters values through FilterInEditOrderModeCollector;
 * this distinct type is what filterNotEditOrderForceFinished requires as its receiver.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterInEditOrderModeFlow<T>(
    private val upstream: Flow<T>,
    private val states: Flow<CartFinishState>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterInEditOrderModeCollector(collector, states))
    }
}
