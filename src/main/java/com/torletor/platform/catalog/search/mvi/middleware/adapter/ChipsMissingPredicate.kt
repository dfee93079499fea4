/*
 * Reports chips as missing exactly when the chips list in the search state is null, whatever the
 * items hold.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class ChipsMissingPredicate : (GoodsSearchState) -> Boolean {
    override fun invoke(state: GoodsSearchState): Boolean = state.chipsState.chips == null
}
