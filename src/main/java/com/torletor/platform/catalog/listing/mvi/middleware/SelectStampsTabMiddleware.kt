/*
 * Turns each stamp selection into a StampsSelected effect saying whether the chosen stamp can be
 * added to the cart. For every selection it reads the current state once and compares the chip
 * count of the stamp at that index in the bottom sheet's sortedStamps against availableStamps,
 * emitting one result.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class SelectStampsTabMiddleware :
    Middleware<GoodsListingEffect, GoodsListingState> {

    /**
     * transformLatest cancels handling of an earlier selection if a newer one arrives before it
     * finishes, so only the latest selection is sure to get a result.
     */
    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> =
        actions
            .filterIsInstance<GoodsListingEffect.Stamps.SelectStamps>()
            .transformLatest { stamps ->
                val state: GoodsListingState = states.first()
                val chips = state.run {
                    val availableStamps = stampsState.availableStamps
                    val selectedStampPosition = stampsState.stampsBottomSheetState.sortedStamps
                    // An index past the end of sortedStamps counts as zero chips.
                    val chipsOnStamp = selectedStampPosition.getOrNull(stamps.index)?.chips ?: 0

                    // Equal counts still allow adding: 3 chips with 3 available gives true, while
                    // 4 chips with 3 available gives false.
                    if (chipsOnStamp <= availableStamps) {
                        flowOf(
                            GoodsListingEffect.Stamps.StampsSelected(
                                index = stamps.index,
                                canAddToCart = true
                            )
                        )
                    } else {
                        flowOf(
                            GoodsListingEffect.Stamps.StampsSelected(
                                index = stamps.index,
                                canAddToCart = false
                            )
                        )
                    }
                }
                emitAll(chips)
            }
}
