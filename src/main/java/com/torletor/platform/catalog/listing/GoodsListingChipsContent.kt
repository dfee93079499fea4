/*
 * Holds the listing state, effect callback, chip visibility transition, coroutine scope and list
 * and grid scroll states, so that Chips can be rendered from a no-argument contentDefinition.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState

import kotlinx.coroutines.CoroutineScope

internal class GoodsListingChipsContent(
    private val state: GoodsListingViewState,
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val transitionState: MutableTransitionState<Boolean>,
    private val scrollScope: CoroutineScope,
    private val listState: LazyListState,
    private val gridState: LazyListState
) {
    @Composable
    fun contentDefinition() {
        // Arguments are passed by position, so their order must match Chips' parameters. listState
        // and gridState share the same type, so swapping them would still compile.
        Chips(
            state,
            onEffect,
            transitionState,
            scrollScope,
            listState,
            gridState
        )
    }
}
