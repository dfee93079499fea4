/*
 * Returns the first filtered chip whose id is null. The select effect is ignored entirely.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.Category

/**
 * Первый чип с Id = null
 */
class FirstChipWithNullId : (GoodsSearchState, GoodsSearchEffect.Chips.Select) -> Category? {

    override fun invoke(state: GoodsSearchState, select: GoodsSearchEffect.Chips.Select): Category? {
        // Gives null when filteredChips is null or empty, or when no chip there has a null id.
        return state.chipsState.filteredChips?.firstOrNull { it.id == null }
    }
}
