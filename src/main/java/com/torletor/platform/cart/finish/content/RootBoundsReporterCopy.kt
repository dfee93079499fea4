/*
 * Passes the supplied callback the bounding box of the given node, expressed in the root layout's
 * coordinates and clipped to its ancestors, once per invocation.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

internal class RootBoundsReporterCopy(
    private val onRootBounds: (Rect) -> Unit
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val rect = coordinates.findRootCoordinates()
            .localBoundingBoxOf(coordinates, clipBounds = true)
        onRootBounds(rect)
    }
}
