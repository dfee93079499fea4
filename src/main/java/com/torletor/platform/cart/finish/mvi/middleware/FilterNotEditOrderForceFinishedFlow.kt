/*
 * Runs the edit-order check first, through the upstream's own collector, and then the
 * force-finished check, so a value arrives only in EditOrder mode and while not force-finished.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartModeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotEditOrderForceFinishedFlow<T>(
    private val upstream: FilterInEditOrderModeFlow<T>,
    private val cartModeRepository: CartModeRepository,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterNotEditOrderForceFinishedCollector(collector, cartModeRepository))
    }
}
