/*
 * Passes this node's root-relative bounding box, clipped through its ancestors, to the captured
 * callback each time layout coordinates change.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class StickyCheckoutButtonLambda5(
    private val function: (Rect) -> Unit
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        function(coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true))
    }
}
