/*
 * Turns each BannerScrolled effect into a BannerScroll effect emitted after a wait taken from the
 * banners' auto-scrolling rate, so the carousel advances on a timer. Because of mapLatest, a new
 * BannerScrolled that arrives while a wait is pending cancels that wait and starts the countdown
 * again. The states flow is only read to get the rate.
 */
package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal class BannerScrollObserverMiddleware :
    (Flow<GoodsSubCategoriesEffect>, Flow<GoodsSubCategoriesState>) -> Flow<Any> {

    override fun invoke(
        actions: Flow<GoodsSubCategoriesEffect>,
        states: Flow<GoodsSubCategoriesState>
    ): Flow<Any> = actions
        .filterIsInstance<GoodsSubCategoriesEffect.Banner.BannerScrolled>()
        .mapLatest {
            // Each effect reads only the first state the states flow emits; state changes during
            // the wait do not shorten or stretch it.
            val state = states.first()
            // delay counts milliseconds, so a rate of 3000 waits three seconds, and a rate of zero
            // or less emits BannerScroll at once.
            delay(state.bannersState.bannersScrollState.autoScrollingRate.toLong())
            GoodsSubCategoriesEffect.Banner.BannerScroll
        }
}
