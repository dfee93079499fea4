/*
 * Turns each banner-scrolled effect into a request for the next banner scroll after a wait, so
 * every finished scroll schedules the following one. Only BannerScrolled effects from the action
 * flow count, and the wait length comes from the state flow each time.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * After each banner scroll, waits for the current auto-scrolling rate and then requests the next scroll.
 */
class BannerScrollObserverMiddleware :
    (Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect> {

    /**
     * mapLatest cancels a wait still running when a newer BannerScrolled arrives, so only the
     * latest scroll's timer can emit: two scrolls one unit apart with a rate of three units give
     * one BannerScroll three units after the second.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<GoodsCategoriesEffect>,
        states: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> =
        actions.filterIsInstance<GoodsCategoriesEffect.Banner.BannerScrolled>().mapLatest {
            // Reads the state anew for each scroll, so a changed rate applies from the next scroll
            // on.
            val state: GoodsCategoriesState = states.first()
            // A zero or negative rate makes delay return at once.
            delay(state.bannersState.bannersScrollState.autoScrollingRate)
            GoodsCategoriesEffect.Banner.BannerScroll
        }
}
