/*
 * Reports the bottom edge of a laid-out node, measured in root coordinates, to the given callback.
 */
package com.torletor.platform.main.home.content

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class BottomPositionReporter(private val onBottom: (Float) -> Unit) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        // With clipBounds set to true, ancestors clip the box, so a partly hidden node reports the
        // bottom of its visible part.
        val rect = coords.findRootCoordinates().localBoundingBoxOf(coords, clipBounds = true)
        onBottom(rect.bottom)
    }
}
