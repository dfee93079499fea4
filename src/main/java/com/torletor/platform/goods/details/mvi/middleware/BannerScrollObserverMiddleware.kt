/*
 * Schedules automatic banner scrolling by turning each BannerScrolled effect into a BannerScroll
 * effect after a pause. With mapLatest, a newer BannerScrolled cancels the pending pause, so only
 * the latest scroll schedules the next one.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class BannerScrollObserverMiddleware : (Flow<Any>, Flow<GoodsDetailsState>) -> Flow<Any> {
    override fun invoke(actions: Flow<Any>, states: Flow<GoodsDetailsState>): Flow<Any> {
        return actions
            .filterIsInstance<GoodsDetailsEffect.Banner.BannerScrolled>()
            .mapLatest {
                // The pause length is read anew for each effect from the first value that states
                // emits.
                val delay = states.first().productPageBannersState.bannersScrollState.autoScrollingRate
                delay(delay)
                GoodsDetailsEffect.Banner.BannerScroll
            }
    }
}
