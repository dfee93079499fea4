/*
 * Watches the listing's effect stream for voice search analytics effects and reports each one
 * through CatalogAnalytics. Effects of any other type are filtered out, and the states flow is
 * never read. The reporting happens as a side effect inside onEach, and emptyFlatMap then forms
 * the output flow. Per the class comment, that output emits no effects of its own.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Reports voice search events to analytics; emits no effects of its own.
 */
internal class VoiceSearchAnalyticsMiddleware(
    private val analytics: CatalogAnalytics,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>,
    ): Flow<GoodsListingEffect> =
        actions
            .filterIsInstance<GoodsListingEffect.VoiceSearchAnalytics>()
            .onEach(
                action = {
                    when (it) {
                        is GoodsListingEffect.VoiceSearchAnalytics.Shown -> {
                            analytics.voiceSearchShown(
                                source = it.source
                            )
                        }

                        is GoodsListingEffect.VoiceSearchAnalytics.Pressed -> {
                            analytics.voiceSearchPressed(
                                source = it.source
                            )
                        }

                        is GoodsListingEffect.VoiceSearchAnalytics.Completed -> {
                            // Completed is the only case that also sends the query, taken from the
                            // effect's userSearchRequest.
                            analytics.voiceSearchCompleted(
                                source = it.source,
                                query = it.userSearchRequest,
                            )
                        }
                    }
                }
            ).emptyFlatMap()
}
