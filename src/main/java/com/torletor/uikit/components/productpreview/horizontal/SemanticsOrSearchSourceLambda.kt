package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

// Variant 0 is an empty semantics block; any other variant always reports the search source.
private class SemanticsOrSearchSourceLambda(private val variant: Int) : (Any?) -> Any {
    override operator fun invoke(it: Any?): Any = when (variant) {
        0 -> {
            // A non-matching argument throws ClassCastException; nothing is set on the receiver.
            it as SemanticsPropertyReceiver
            Unit
        }
        else -> {
            // The state is only type-checked; its contents never change the SEARCH result.
            it as GoodsSearchState
            CustomQtySource.SEARCH
        }
    }
}
