package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

// Empty placeholder content for the bottom sheet
val bottomSheetContentLambda: @Composable () -> Unit = {
}

/**
 * Ignores the effect and reports only whether the also-buy next page was already requested.
 */
internal val isAlsoBuyNextPageRequested: (
    effect: GoodsDetailsEffect,
    state: GoodsDetailsState
) -> Boolean = { _, state ->
    state.alsoBuyListingState.isNextPageHasAlreadyBeenRequested
}
