package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

object BottomSheetReducer : GoodsSearchEffectReducer<GoodsSearchEffect.BottomSheet> {
    override fun invoke(
        effect: GoodsSearchEffect.BottomSheet,
        state: GoodsSearchState,
    ): GoodsSearchState = when (effect) {
        is GoodsSearchEffect.BottomSheet.State -> state

        // A State effect changes nothing here; only a swipe to hidden clears sortDialogState.
        GoodsSearchEffect.BottomSheet.SwipedToHidden -> state.copy(
            sortDialogState = null,
        )
    }
}
