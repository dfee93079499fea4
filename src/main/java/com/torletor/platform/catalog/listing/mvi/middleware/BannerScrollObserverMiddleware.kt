/*
 * Emits a banner auto-scroll effect some time after each banner-scrolled effect, so the banner
 * moves on by itself once scrolling stops. The wait length is the auto-scroll rate taken from
 * state, and a newer scrolled effect cancels any wait still running.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class BannerScrollObserverMiddleware :
    (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>,
    ): Flow<GoodsListingEffect.Banner.BannerScroll> {
        // Each new scroll event restarts the auto-scroll timer.
        return actions
            .filterIsInstance<GoodsListingEffect.Banner.BannerScrolled>()
            .mapLatest {
                // The rate is read again for each scrolled effect, from the first state the state
                // flow gives at that moment.
                val autoScrollingRate = states.first().bannersState.bannersScrollState.autoScrollingRate
                delay(autoScrollingRate)
                GoodsListingEffect.Banner.BannerScroll
            }
    }
}
