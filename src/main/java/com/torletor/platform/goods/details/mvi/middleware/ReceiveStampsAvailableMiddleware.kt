/*
 * Turns every available-stamps count published by the repository into an AvailableStampsLoaded
 * effect for the goods-details store.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(private val stampsRepository: StampsRepository) :
    Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    /**
     * Both incoming flows are ignored, and output follows availableStampsFlow alone, emitting
     * whenever it emits, whatever effects arrive.
     */
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect.AvailableStampsLoaded> =
        stampsRepository.availableStampsFlow.map { stampsCount ->
            GoodsDetailsEffect.AvailableStampsLoaded(stampsCount)
        }
}
