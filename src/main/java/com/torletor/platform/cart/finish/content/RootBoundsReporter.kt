/*
 * Computes a node's bounding box in root coordinates, clipped by the layouts between it and the
 * root, and hands that Rect to the supplied callback on every call.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

internal class RootBoundsReporter(
    private val onRootBounds: (Rect) -> Unit
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val rect = coordinates.findRootCoordinates()
            .localBoundingBoxOf(coordinates, clipBounds = true)
        onRootBounds(rect)
    }
}
