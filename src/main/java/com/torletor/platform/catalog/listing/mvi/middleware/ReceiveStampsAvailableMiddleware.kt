/*
 * Publishes each value from the stamps repository's available-stamps flow as an
 * AvailableStampsLoaded effect. The incoming effect and state flows are ignored, so the output
 * depends only on the repository.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {
    override fun invoke(
        effectFlow: Flow<GoodsListingEffect>,
        stateFlow: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        // Nothing is filtered or deduplicated, so each repository emission becomes one effect.
        return stampsRepository.availableStampsFlow.map {
            GoodsListingEffect.AvailableStampsLoaded(it)
        }
    }
}
