/*
 * Reports the badges visible on the product page each time a SendViewedMedia effect arrives, then
 * emits ClearVisibleBadges. The badges come from one state snapshot per effect. A newer effect
 * cancels any earlier one that is still in progress.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

internal class SendVisibleBadgesMiddleware(
    private val goodsAnalytics: GoodsAnalytics
) : Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    // Visible badges are reported together with the viewed media, then cleared from the state.
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        effects
            .filterIsInstance<GoodsDetailsEffect.SendViewedMedia>()
            .transformLatest {
                // A single read with first() keeps the product id and the badge info consistent
                // with each other.
                val state = states.first()
                val badgesInfo = state.visibleBadges
                goodsAnalytics.badgesShown(
                    productId = state.goods.id,
                    badges = badgesInfo.badges,
                    horizontalScrolled = badgesInfo.hasScrolled
                )
                // This is emitted only after badgesShown returns. If the block is cancelled by a
                // newer effect, no clear is emitted for that earlier effect.
                emit(GoodsDetailsEffect.ClearVisibleBadges)
            }
}
