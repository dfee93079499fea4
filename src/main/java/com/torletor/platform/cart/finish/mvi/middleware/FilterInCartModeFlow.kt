/*
 * Wraps upstream so that every collection re-collects it through FilterInCartModeCollector, and
 * adds no state or buffering of its own.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartModeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterInCartModeFlow<T>(
    private val upstream: Flow<T>,
    private val cartModeRepository: CartModeRepository
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterInCartModeCollector(collector, cartModeRepository))
    }
}
