/*
 * Turns each swiped-to-hidden bottom sheet effect into a bottom sheet State(false) effect, emitted
 * 150 ms later. Other actions and the state flow are ignored.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class SwipedToHiddenBottomSheetMiddleware :
    (Flow<GoodsListingEffect>, Flow<*>) -> Flow<GoodsListingEffect> {
    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        state: Flow<*>,
    ): Flow<GoodsListingEffect> = actions
        .filterIsInstance<GoodsListingEffect.BottomSheet.SwipedToHidden>()
        .map {
            // waits briefly before reporting the sheet state again
            delay(timeMillis = 150)
            // Because map runs sequentially, swipes that arrive back to back each wait their own
            // delay, in arrival order.
            GoodsListingEffect.BottomSheet.State(false)
        }
}
