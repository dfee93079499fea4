/*
 * Wraps each value from the stamps repository's flow of available stamps in an
 * AvailableStampsLoaded effect, independent of incoming actions and state.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Middleware, отслеживающий наличие марок
 */
class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect.AvailableStampsLoaded> {
    /**
     * Both actions and states go unused, so effects arrive only when availableStampsFlow emits,
     * one per value.
     */
    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect.AvailableStampsLoaded> = stampsRepository.availableStampsFlow
        .map { GoodsSearchEffect.AvailableStampsLoaded(it) }
}
