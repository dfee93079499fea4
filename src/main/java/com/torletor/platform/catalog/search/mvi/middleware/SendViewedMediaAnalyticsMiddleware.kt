/*
 * On each SendVisibleItemsAnalytics effect, takes one state snapshot and reports to analytics each
 * viewed-media entry from both the main results and the suggestions. It then emits two clear
 * effects so the recorded media for both lists is reset after reporting. Through transformLatest,
 * a newer trigger cancels a run still in progress.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class SendViewedMediaAnalyticsMiddleware(private val analytics: CatalogAnalytics) :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return actions.filterIsInstance<GoodsSearchEffect.SendVisibleItemsAnalytics>().transformLatest {
            val state = states.first()
            val viewedMedia = state.viewedMedia
            val viewedMediaSuggestions = state.viewedMediaSuggestions

            // Only entries with more than one media item in total are reported. For example, 1
            // image plus 1 video gives 2 and is sent, while a single image is skipped.
            viewedMedia.forEach { (key, _) ->
                state.viewedMedia[key]?.let { data ->
                    if (data.images.size + data.videos.size > 1) {
                        analytics.viewProductImages(key, data.source, data.images, data.videos)
                    }
                }
            }
            // Suggestions use the same more-than-one threshold, with their own map from the same
            // snapshot.
            viewedMediaSuggestions.forEach { (key, _) ->
                viewedMediaSuggestions[key]?.let { data ->
                    if (data.images.size + data.videos.size > 1) {
                        analytics.viewProductImages(key, data.source, data.images, data.videos)
                    }
                }
            }

            // Both clear effects are emitted on every trigger, even when neither map has entries
            // or nothing met the threshold.
            emitAll(
                flowOf(
                    GoodsSearchEffect.ClearViewedMedia,
                    GoodsSearchEffect.SuggestionsGoods.ClearViewedMedia
                )
            )
        }
    }
}
