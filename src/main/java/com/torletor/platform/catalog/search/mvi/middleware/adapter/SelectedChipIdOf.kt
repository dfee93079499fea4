package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

/**
 * Идентификатор выбранного фильтра
 */
class SelectedChipIdOf : (GoodsSearchState) -> Long? {

    override fun invoke(state: GoodsSearchState): Long? {
        // Returns selectedId unchanged; a null there passes straight through to the caller.
        return state.chipsState.selectedId
    }
}
