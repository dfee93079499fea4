/*
 * Reports this node's bounding box, clipped and in root coordinates, to the captured callback on
 * every layout change.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class StickyCheckoutButtonLambda3(
    private val function: (Rect) -> Unit
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        function(coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true))
    }
}
