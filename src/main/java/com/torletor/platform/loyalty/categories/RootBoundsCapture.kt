/*
 * Layout callback that stores an element's bounding box, in root layout coordinates, into shared
 * state each time it is called.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

internal class RootBoundsCapture(
    private val rectState: MutableState<Rect?>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Bounds of the element relative to the root layout
        rectState.value = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, clipBounds = true)
    }
}
