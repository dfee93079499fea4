/*
 * Samples the list state as a pair: first visible item index, then that item's scroll offset in
 * pixels.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import androidx.compose.foundation.lazy.LazyListState

internal class CouponsItemsScrollPosition(
    private val state: LazyListState,
) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> = state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
}
