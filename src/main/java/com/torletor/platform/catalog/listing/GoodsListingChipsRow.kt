/*
 * Renders the chips row as content of an animated-visibility block, passing the chips view state,
 * listeners built from onEffect, and the scope and list state used for scrolling.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.listing.android.ChipsRow

import kotlinx.coroutines.CoroutineScope

internal class GoodsListingChipsRow(
    private val state: GoodsListingViewState,
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val scrollScope: CoroutineScope,
    private val listState: LazyListState
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // createChipsListeners is not remembered, so the listeners are rebuilt on every
        // recomposition of this block.
        ChipsRow(
            state.chipsViewState,
            createChipsListeners(onEffect),
            scrollScope,
            listState
        )
    }
}
