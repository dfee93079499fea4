/*
 * Tags each custom quantity request from the SeenBefore carousel with RECENTLY_SEEN.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

/**
 * Constant source for SeenBefore carousel (used by CustomQuantitySeenBeforeMiddlewareAdapter).
 */
internal object SeenBeforeSource : (GoodsSearchState) -> CustomQtySource {
    /**
     * The state argument is ignored; the same value comes back for any state.
     */
    override fun invoke(state: GoodsSearchState): CustomQtySource = CustomQtySource.RECENTLY_SEEN
}
