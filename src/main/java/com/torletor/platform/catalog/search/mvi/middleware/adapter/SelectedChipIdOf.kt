/*
 * Reads the selected chip id from the search screen's chips state.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

/**
 * Идентификатор выбранного фильтра
 */
class SelectedChipIdOf : (GoodsSearchState) -> String? {

    /**
     * Passes selectedId through unchanged, null included.
     */
    override fun invoke(state: GoodsSearchState): String? {
        return state.chipsState.selectedId
    }
}
