/*
 * Sends analytics about which product images and videos were viewed, both on the product page and
 * in fullscreen. Only the two viewed-media effects pass the filter. For each one, the current
 * state is read once and the page or fullscreen viewed fields are reported. The returned flow
 * emits nothing itself. If a newer matching effect arrives while the previous one is still
 * suspended, transformLatest cancels the previous one.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.ViewedMediaSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

internal class SendViewedMediaMiddleware(
    private val goodsAnalytics: GoodsAnalytics
) : Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    override operator fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        effects
            .filter { it is GoodsDetailsEffect.SendViewedMedia || it is GoodsDetailsEffect.SendViewedMediaFullscreen }
            .transformLatest { effect ->
                val state = states.first()
                // The state is taken with first(), so the report uses a single snapshot from when
                // the effect is handled and ignores later state changes.
                val goodsId = state.goods.id
                // These are two separate checks, not an if/else. The filter above ensures that an
                // effect reaching this point matches at least one of them.
                if (effect is GoodsDetailsEffect.SendViewedMedia) {
                    goodsAnalytics.viewedProductImages(
                        productId = goodsId,
                        source = ViewedMediaSource.PRODUCT_PAGE,
                        viewedImage = state.viewedImage,
                        viewedVideo = state.viewedVideo
                    )
                }
                // The fullscreen report reads its own fullscreen fields, so its numbers stay
                // separate from what was seen on the page.
                if (effect is GoodsDetailsEffect.SendViewedMediaFullscreen) {
                    goodsAnalytics.viewedProductImages(
                        productId = goodsId,
                        source = ViewedMediaSource.FULLSCREEN,
                        viewedImage = state.viewedImageFullscreen,
                        viewedVideo = state.viewedVideoFullscreen
                    )
                }
            }
}
