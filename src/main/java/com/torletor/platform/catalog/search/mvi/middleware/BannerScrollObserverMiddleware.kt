/*
 * Turns each BannerScrolled effect into a BannerScroll effect, emitted after waiting the banner
 * auto-scrolling rate read from the current state.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class BannerScrollObserverMiddleware :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(actions: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> {
        return actions
            .filterIsInstance<GoodsSearchEffect.Banners.BannerScrolled>()
            .mapLatest {
                // Reads the first state the flow gives; rate changes during the wait are ignored.
                val latestState = states.first()
                val rate = latestState.listingBannersState.bannersScrollState.autoScrollingRate
                delay(rate)
                GoodsSearchEffect.Banners.BannerScroll
            }
    }
}
