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
 * Видимая область окна, пересечённая с границами каждого элемента из [excludedCmsOverlayCoords],
 * в оконной СК, что и [boundsInWindow]; null, если пересечение пустое.
 *
 * [scratch] и [out] можно переиспользовать, чтобы не аллоцировать Rect/RectF на каждый вызов.
 */
@Suppress("NewApi")
internal fun calculateCmsViewportBoundsInWindow(
    view: View,
    excludedCmsOverlayCoords: List<LayoutCoordinates>,
    scratch: Rect = Rect(),
    out: RectF = RectF(),
): CmsViewportBounds? {
    view.getWindowVisibleDisplayFrame(scratch)
    /**
     * An empty visible frame returns null before any overlay is considered.
     */
    if (scratch.isEmpty) return null
    out.set(
        scratch.left.toFloat(),
        scratch.top.toFloat(),
        scratch.right.toFloat(),
        scratch.bottom.toFloat(),
    )
    excludedCmsOverlayCoords.forEach { lc ->
        val inv = try {
            lc.boundsInWindow()
        } catch (_: IllegalStateException) {
            // Overlays whose bounds throw are skipped and leave the area unchanged.
            return@forEach
        }
        // Example: frame (0,0,1080,2000) with overlay (0,100,1080,300) gives (0,100,1080,300).
        out.set(
            max(out.left, inv.left),
            max(out.top, inv.top),
            min(out.right, inv.right),
            min(out.bottom, inv.bottom),
        )
    }
    /**
     * Disjoint overlays make right below left, so a zero or negative size means no overlap.
     */
    if (out.width() <= 0f || out.height() <= 0f) return null
    return CmsViewportBounds(out.left, out.top, out.right, out.bottom)
}
