package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

object BottomSheetReducer : GoodsSearchEffectReducer<GoodsSearchEffect.BottomSheet> {
    override fun invoke(
        effect: GoodsSearchEffect.BottomSheet,
        state: GoodsSearchState,
    ): GoodsSearchState = when (effect) {
        is GoodsSearchEffect.BottomSheet.State -> state.copy(
            sortDialogState = null,
        )

        // A swipe to hidden changes nothing here; only a State effect clears sortDialogState.
        GoodsSearchEffect.BottomSheet.SwipedToHidden -> state
    }
}
