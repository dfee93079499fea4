/*
 * Holds the inputs of the banner section so that a lazy list can render it as one item: invoking
 * it inside a LazyItemScope calls Banners with the stored view state, banner flag, effect callback
 * and list state.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class BannersItem(
    private val state: GoodsCategoriesViewState,
    private val bannerState: MutableState<Boolean>,
    private val onEffect: (GoodsCategoriesEffect) -> Unit,
    private val listState: LazyListState
) {

    /**
     * Values captured at construction are passed through unchanged, so showing a newer state needs
     * a new instance.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Banners(
            state = state,
            bannerState = bannerState,
            onEffect = onEffect,
            listState = listState
        )
    }
}
