/*
 * Reports an empty similar-goods listing to catalog analytics and emits no follow-up effects of
 * its own. It reacts only to AnalyticsEmptySimilarGoods effects and ignores the state flow it is
 * given. The event is sent only when the listing shows goods similar to already-bought items or to
 * favorites. In that case it carries the id of the goods the listing is related to.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class AnalyticsEmptySimilarGoodsMiddleware(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsListingArguments
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        eventsFlow: Flow<GoodsListingEffect>,
        stateFlow: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> = eventsFlow
        .filterIsInstance<GoodsListingEffect.AnalyticsEmptySimilarGoods>()
        .flatMapLatest {
            // Listing names other than the two similar-goods ones produce no analytics call.
            when (arguments.listingName) {
                GoodsListingName.SIMILAR_TO_ALREADY_BOUGHT, GoodsListingName.SIMILAR_TO_FAVORITES -> {
                    // A null goodsIdForRelated is sent as an empty string.
                    analytics.emptyListingShown(arguments.goodsIdForRelated.orEmpty())
                }

                else -> Unit
            }
            // Each inner flow completes at once. So flatMapLatest never cancels pending work, and
            // the middleware adds nothing to the effect stream.
            emptyFlow<GoodsListingEffect>()
        }
}
