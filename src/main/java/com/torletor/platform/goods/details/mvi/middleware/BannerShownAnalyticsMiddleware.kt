/*
 * Reports each VisibleBannerChanged effect to GoodsAnalytics as a banner-shown event with its id,
 * place, name and number. The returned flow never emits a value. It exists so that the reporting
 * runs while the flow is collected.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class BannerShownAnalyticsMiddleware(
    private val goodsAnalytics: GoodsAnalytics
) : (Flow<Any>, Flow<GoodsDetailsState>) -> Flow<Unit> {

    override fun invoke(actions: Flow<Any>, states: Flow<GoodsDetailsState>): Flow<Unit> {
        return actions
            .filterIsInstance<GoodsDetailsEffect.Banner.VisibleBannerChanged>()
            .flatMapLatest {
                // The event is sent when the lambda runs for each effect, before the inner flow is
                // returned.
                goodsAnalytics.bannerShown(
                    it.bannerId,
                    it.bannerPlace,
                    it.bannerName,
                    it.bannerNumber
                )
                // An empty inner flow adds nothing downstream.
                emptyFlow<Unit>()
            }
    }
}
