/*
 * Computes the visible viewport in window coordinates. The window's visible display frame is
 * clipped in turn by every layout in the stack, and the float result is packed into the data
 * class.
 */
package com.torletor.platform.cms.constructor.core.android.visibility

import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

import kotlin.math.max
import kotlin.math.min

internal data class CmsViewportBounds(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
)

/**
 * Видимая область окна, пересечённая с границами каждого элемента из [localViewportStack],
 * в оконной СК, что и [boundsInWindow]; null, если пересечение пустое.
 *
 * [windowVisibleRect] и [outRect] можно переиспользовать, чтобы не аллоцировать Rect/RectF на каждый вызов.
 */
@Suppress("NewApi")
internal fun calculateCmsViewportBoundsInWindow(
    view: View,
    localViewportStack: List<LayoutCoordinates>,
    windowVisibleRect: Rect = Rect(),
    outRect: RectF = RectF(),
): CmsViewportBounds? {
    view.getWindowVisibleDisplayFrame(windowVisibleRect)
    /**
     * An empty display frame means nothing is visible, so the stack is not examined.
     */
    if (windowVisibleRect.isEmpty) return null
    outRect.set(
        windowVisibleRect.left.toFloat(),
        windowVisibleRect.top.toFloat(),
        windowVisibleRect.right.toFloat(),
        windowVisibleRect.bottom.toFloat(),
    )
    localViewportStack.forEach { lc ->
        val inv = try {
            lc.boundsInWindow()
        } catch (_: IllegalStateException) {
            // A layout whose bounds throw IllegalStateException is skipped, so it narrows nothing.
            return@forEach
        }
        // Intersects by taking the larger near edges and the smaller far edges. For example, a
        // frame spanning 0..1080 and a layout spanning 200..1300 horizontally give 200..1080.
        // Disjoint inputs leave right below left.
        outRect.set(
            max(outRect.left, inv.left),
            max(outRect.top, inv.top),
            min(outRect.right, inv.right),
            min(outRect.bottom, inv.bottom),
        )
    }
    /**
     * Rejects both zero-area and inverted rectangles produced by disjoint intersections.
     */
    if (outRect.width() <= 0f || outRect.height() <= 0f) return null
    return CmsViewportBounds(outRect.left, outRect.top, outRect.right, outRect.bottom)
}
