/*
 * Computes the share of one lazy-list item that lies between topOffset below the viewport start
 * and the viewport end. An item that is not laid out, or that has no size, yields 0.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.max
import kotlin.math.min

// Fraction of the list item (found by key, or the first item) visible below topOffset.
class BannersKtExternalSyntheticLambda16(
    private val lazyListState: LazyListState,
    private val key: Any?,
    private val topOffset: Int,
) : () -> Float {

    override fun invoke(): Float {
        val layoutInfo = lazyListState.layoutInfo
        val info = if (key != null) {
            layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }
        } else {
            layoutInfo.visibleItemsInfo.firstOrNull { it.index == 0 }
        }
        var fraction = 0f
        if (info != null) {
            val viewportStart = layoutInfo.viewportStartOffset * 1.0f
            val viewportEnd = layoutInfo.viewportEndOffset * 1.0f
            // Capped at the viewport end, so a large topOffset leaves nothing visible.
            val visibleStart = min(viewportEnd, viewportStart + topOffset)
            val itemStart = info.offset * 1.0f
            val itemEnd = info.size * 1.0f + itemStart
            if (!(itemEnd <= itemStart)) {
                val start = max(visibleStart, itemStart)
                // Example: a viewport of 0..1000, topOffset 100, item offset 50 and size 200 give
                // start 100, visible 150 and fraction 0.75.
                fraction = (max(0f, min(viewportEnd, itemEnd) - start) / (itemEnd - itemStart)).coerceIn(0f, 1f)
            }
        }
        return fraction
    }
}
