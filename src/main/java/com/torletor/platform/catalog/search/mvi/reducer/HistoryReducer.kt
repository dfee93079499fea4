/*
 * Answers every history event (Add, Remove, Clear and Load) with the given state. Because the when
 * has no else branch, a new History subtype will not compile until it is listed here.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

/**
 * здесь не меняется состояние
 */
internal class HistoryReducer : (
    GoodsSearchEffect.History,
    GoodsSearchState
) -> GoodsSearchState {

    @Suppress("ComplexMethod")
    override fun invoke(
        event: GoodsSearchEffect.History,
        state: GoodsSearchState
    ): GoodsSearchState = when (event) {
        is GoodsSearchEffect.History.Add,
        is GoodsSearchEffect.History.Remove,
        GoodsSearchEffect.History.Clear,
        GoodsSearchEffect.History.Load -> state
    }
}
