/*
 * Holds the arguments of a ListItems call so they can be passed on as a composable that takes no
 * parameters. Each invocation forwards the captured list state, view state and callbacks
 * unchanged, so new values need a new instance.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

internal class ListItemsCall(
    private val listState: LazyListState,
    private val state: ProductsCarouselViewState,
    private val extraContent: @Composable () -> Unit,
    private val productClickDelegate: ProductClickDelegate,
    private val onRetry: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ListItems(
            listState = this.listState,
            state = this.state,
            extraContent = this.extraContent,
            productClickDelegate = this.productClickDelegate,
            onRetry = this.onRetry,
        )
    }
}
