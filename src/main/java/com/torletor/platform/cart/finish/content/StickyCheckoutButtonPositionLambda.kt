/*
 * Turns a laid-out node's coordinates into its bounding box in root coordinates and reports that
 * Rect to the stored callback.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

private class StickyCheckoutButtonPositionLambda(
    private val onPositioned: (Rect) -> Unit
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val buttonBoundsInRoot = coordinates
            .findRootCoordinates()
            .localBoundingBoxOf(coordinates, clipBounds = true)
        onPositioned(buttonBoundsInRoot)
    }
}
