/*
 * Wraps a chosen sort type in an ApplySorting effect; the state argument fits the function type
 * but is not read, so only the type shapes the result.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.filters.SortType

class ApplySortingFunction : (SortType, GoodsSearchState) -> GoodsSearchEffect.Items.ApplySorting {

    override fun invoke(type: SortType, state: GoodsSearchState): GoodsSearchEffect.Items.ApplySorting {
        return GoodsSearchEffect.Items.ApplySorting(type)
    }
}
