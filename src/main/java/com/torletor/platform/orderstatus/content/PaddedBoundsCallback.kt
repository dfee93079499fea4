/*
 * A layout callback that measures a node's bounding box in root coordinates, enlarges it by 40
 * pixels on every side, and hands the result to onBounds.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

private class PaddedBoundsCallback(private val onBounds: (Rect) -> Unit) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        with(coords) {
            val rect = findRootCoordinates().localBoundingBoxOf(coords)
            // For example, a box from (100, 200) to (300, 260) is reported as (60, 160) to (340,
            // 300).
            val padding = 40f
            onBounds(
                Rect(
                    left = rect.left - padding,
                    top = rect.top - padding,
                    right = rect.right + padding,
                    bottom = rect.bottom + padding
                )
            )
        }
    }
}
