/*
 * Reports media views to analytics each time a request to send analytics for visible items
 * arrives, then emits ClearViewedMedia as its only output effect. It reads the state's viewedMedia
 * map and reports only the goods entries whose images and videos together number more than one.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class SendViewedMediaAnalyticsMiddleware(
    private val analytics: CatalogAnalytics
) : Middleware<GoodsListingEffect, GoodsListingState> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> =
        actions.filterIsInstance<GoodsListingEffect.SendVisibleItemsAnalytics>()
            .transformLatest {
                // A single snapshot is used, so views recorded after this point are not part of
                // this batch.
                val state = states.first()
                state.viewedMedia.keys
                    .forEach { goodsId ->
                        state.viewedMedia[goodsId]?.apply {
                            // Entries with one media item or none are skipped: one image plus one
                            // video (total 2) is reported, but a lone image is not.
                            if (images.size + videos.size > 1) {
                                analytics.viewProductImages(
                                    goodsId = goodsId,
                                    mediaSource = source,
                                    urls = images,
                                    ids = videos
                                )
                            }
                        }

                    }

                emitAll(flowOf(GoodsListingEffect.ClearViewedMedia))
            }

}
