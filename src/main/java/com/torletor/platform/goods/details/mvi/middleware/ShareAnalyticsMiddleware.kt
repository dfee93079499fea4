/*
 * Logs a share-button analytics event for each Share effect on the goods-details screen, tagged
 * with the goods id from the screen arguments, and feeds no effects back into the stream.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ShareAnalyticsMiddleware(
    private val arguments: GoodsDetailsArguments,
    private val analytics: GoodsAnalytics
) : Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    override operator fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        commands: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        effects
            .filterIsInstance<GoodsDetailsEffect.Share>()
            .flatMapLatest {
                // The call runs once as each Share effect arrives; the empty inner flow completes
                // at once, so flatMapLatest has nothing to cancel and no share goes unlogged.
                analytics.shareButtonPressed(arguments.goodsId)
                emptyFlow()
            }
}
