/*
 * Packages the nine values an app bar needs into an object that can be invoked as a composable
 * lambda, so it fits any slot typed as a @Composable () -> Unit.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import kotlinx.coroutines.CoroutineScope

private class AppBarContent(
    private val viewState: GoodsListingViewState,
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val onAction: () -> Unit,
    private val transitionState: MutableTransitionState<Boolean>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val topListState: LazyListState,
    private val isSearchVisible: Boolean,
    private val onStateChange: (Boolean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passes every constructor value to AppBar in declaration order; the references are fixed
        // at construction, so a new viewState or isSearchVisible takes effect only through a new
        // instance.
        AppBar(
            viewState,
            onEffect,
            onAction,
            transitionState,
            scope,
            listState,
            topListState,
            isSearchVisible,
            onStateChange
        )
    }
}
