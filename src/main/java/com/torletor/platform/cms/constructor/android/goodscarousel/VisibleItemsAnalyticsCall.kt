/*
 * Wraps a VisibleItemsAnalyticsLaunchedEffect call as a composable with no parameters. It passes
 * along the list state, the change callback and the visible items captured at construction. Each
 * invocation forwards these same values, so new visible items need a new instance.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

internal class VisibleItemsAnalyticsCall(
    private val listState: LazyListState,
    private val onVisibleItemsChanged: (ImmutableList<VerticalProductPreviewData>) -> Unit,
    private val visibleItems: ImmutableList<VerticalProductPreviewData>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VisibleItemsAnalyticsLaunchedEffect(
            listState = this.listState,
            onVisibleItemsChanged = this.onVisibleItemsChanged,
            visibleItems = this.visibleItems,
        )
    }
}
