/*
 * Reports the indices of list items that are fully visible in the current layout of the given
 * LazyListState.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.foundation.lazy.LazyListState
import com.torletor.platform.view.state.android.getOnlyFullyVisibleItems

private class VisibleItemIndices(private val state: LazyListState) : () -> List<Int> {
    override fun invoke(): List<Int> =
        state.layoutInfo.getOnlyFullyVisibleItems().map { it.index }
}
