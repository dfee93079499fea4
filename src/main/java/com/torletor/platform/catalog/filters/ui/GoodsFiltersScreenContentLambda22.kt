/*
 * Builds the filters list inside a LazyListScope. It adds one lazy item for each entry of
 * state.contentViewState, then one trailing item.
 */
package com.torletor.platform.catalog.filters.ui

import lansatec.subscriptions.subscriptions.delegates.listing.EmptyStateLambda0

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

class GoodsFiltersScreenContentLambda22(
    private val state: GoodsFiltersViewState,
    private val onIntent: (GoodsFiltersIntent) -> Unit,
    private val flag: Boolean,
    private val onExtra: (GoodsFiltersIntent) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val contentViewState = state.contentViewState
        // Keys and content types come from helper objects over contentViewState, so entries can be
        // tracked by key across updates. Each row is drawn by
        // GoodsFiltersScreenContentItemsDefault4 with the captured callbacks, state and flag.
        scope.items(
            count = contentViewState.size,
            key = GoodsFiltersScreenContentItemsDefault2(EmptyStateLambda0(1), contentViewState),
            contentType = GoodsFiltersScreenContentItemsDefault3(GoodsFiltersScreenContentItemsDefault1, contentViewState),
            itemContent = ComposableLambdaImpl(
                -632812321,
                true,
                GoodsFiltersScreenContentItemsDefault4(
                    contentViewState,
                    onIntent,
                    state,
                    flag,
                    onExtra
                )
            )
        )
        // This item is added after the items call, so it follows every content row; when
        // contentViewState is empty, it is the only item.
        scope.item(content = lambda2100827680)
    }
}
