package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.lazy.grid.LazyGridState

import com.torletor.platform.cart.android.common.content.button.OfflinePurchasesBottomSheetData

// Kind 0 reports whether the grid is scrolled away from its top; any other kind forwards the FAQ click.
private class ScrollOrFaqAction(
    private val target: Any,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> {
            // The cast throws ClassCastException if kind 0 gets a target that is not a
            // LazyGridState.
            val itemsGridState = target as LazyGridState
            // Index 0 with offset 0 is the top. Any scroll past it gives true.
            itemsGridState.firstVisibleItemIndex > 0 || itemsGridState.firstVisibleItemScrollOffset > 0
        }
        else -> {
            (target as OfflinePurchasesBottomSheetData).listeners.onFaqClick.invoke()
            // The FAQ branch returns Unit so both branches fit the Any result.
            Unit
        }
    }
}
