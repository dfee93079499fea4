package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow

/**
 * Filters the effect flow down to selection custom quantity clicks.
 */
internal object SelectionClickFilterTransform :
    (Flow<GoodsSearchEffect>) -> Flow<GoodsSearchEffect.CustomQtySelectionClick> {
    /**
     * Returns a lazy wrapper. Upstream is not collected until the returned flow itself is
     * collected.
     */
    override fun invoke(
        upstream: Flow<GoodsSearchEffect>,
    ): Flow<GoodsSearchEffect.CustomQtySelectionClick> =
        SelectionClickFilterFlow(upstream)
}
