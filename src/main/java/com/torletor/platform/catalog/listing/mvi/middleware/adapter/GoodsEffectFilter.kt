/*
 * Forwards every effect from the wrapped flow unchanged, unless the listing arguments hold
 * explicit goods ids, related goods ids or a deeplink listing name; in those cases every effect is
 * dropped. The check runs inside a per-effect collector, so upstream is collected in the caller's
 * coroutine and the arguments are read again for each effect.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.analytics.GoodsListingName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes effects through only when the listing has no explicit goods, no related goods
 * and was not opened from a deeplink.
 */
internal class GoodsEffectFilter(
    private val upstream: Flow<GoodsListingEffect>,
    private val listingArguments: GoodsListingArguments
) : Flow<GoodsListingEffect> {

    override suspend fun collect(collector: FlowCollector<GoodsListingEffect>) {
        upstream.collect(
            object : FlowCollector<GoodsListingEffect> {
                override suspend fun emit(value: GoodsListingEffect) {
                    listingArguments.run {
                        if (!goodsIds.isNullOrEmpty() ||
                            !goodsIdForRelated.isNullOrEmpty() ||
                            listingName == GoodsListingName.DEEPLINK
                        ) {
                            // Leaves only the run block, so this effect is skipped while upstream
                            // collection goes on with the next one.
                            return@run
                        }

                        collector.emit(value)
                    }
                }
            }
        )
    }
}
