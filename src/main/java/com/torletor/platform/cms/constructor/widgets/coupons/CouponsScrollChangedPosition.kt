/*
 * Reads the current first visible index and that item's pixel offset from the list state as one
 * pair.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import androidx.compose.foundation.lazy.LazyListState

internal class CouponsScrollChangedPosition(
    private val state: LazyListState,
) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> = state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
}
