package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

/**
 * Constant source for the selection carousel (used by CustomQuantitySelectionMiddlewareAdapter).
 */
internal object SelectionSource : (GoodsSearchState) -> CustomQtySource {
    /**
     * The state is ignored, so every selection carousel click reports SELECTION whatever the
     * screen holds.
     */
    override fun invoke(state: GoodsSearchState): CustomQtySource = CustomQtySource.SELECTION
}
