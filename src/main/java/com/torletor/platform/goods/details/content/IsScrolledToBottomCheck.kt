/*
 * Wraps a LazyListState as a reusable no-argument Boolean check that delegates to
 * isScrolledToLastIndexWithOffset with an offset of 0.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyListState
import com.lansatec.core.ui.scrolls.isScrolledToLastIndexWithOffset

internal class IsScrolledToBottomCheck(
    private val state: LazyListState
) : () -> Boolean {
    override fun invoke() =
        state.isScrolledToLastIndexWithOffset(0)
}
