/*
 * Turns one transform step into new zoom and pan values, keeping scale within 1 to 2 and the
 * offset within the enlarged image's bounds. It writes them to the shared states only while the
 * pager is settled.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlin.math.max
import kotlin.math.min

internal class ZoomedImageTransformLambda(
    private val scope: PointerInputScope,
    private val pagerState: PagerState?,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>
) : (Offset, Offset, Float, Float) -> Boolean {

    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float): Boolean {
        // Example: scale 1.5 times zoom 1.6 is 2.4, which is capped to 2; scale 1.5 times zoom 0.5
        // is 0.75, which is raised to 1.
        val newScale = max(a = min(a = scale.floatValue * zoom, b = 2f), b = 1f)
        val packedValue = offset.value.packedValue

        // Unpacking x from the high 32 bits and y from the low 32 bits adds pan to the old offset
        // on each axis.
        val newOffset = Offset(
            x = Float.fromBits((packedValue shr 32).toInt()) + Float.fromBits((pan.packedValue shr 32).toInt()),
            y = Float.fromBits((packedValue and 0xffffffffL).toInt()) + Float.fromBits((pan.packedValue and 0xffffffffL).toInt())
        )

        // Example: scale 2 with width 1000 allows a shift of 500 either way; at scale 1 the limit
        // is 0, so any nonzero horizontal offset counts as exceeding it.
        val maxXOffset = (newScale - 1) * scope.size.width / 2
        val maxYOffset = (newScale - 1) * scope.size.height / 2

        val constrainedOffset = Offset(
            x = max(a = min(a = newOffset.x, b = maxXOffset), b = -maxXOffset),
            y = max(a = min(a = newOffset.y, b = maxYOffset), b = -maxYOffset)
        )

        val xExceedsLimits = newOffset.x > maxXOffset || newOffset.x < -maxXOffset

        // The transform is only applied while the pager is not between pages
        val isPageSettled = pagerState?.let { it.currentPageOffsetFraction == 0f } ?: true

        if (isPageSettled) {
            offset.value = constrainedOffset
            scale.floatValue = newScale
        }

        // Returns false when x had to be clamped or the pager is between pages; a null pagerState
        // counts as settled.
        return !xExceedsLimits && isPageSettled
    }
}
