/*
 * Reports a node's bottom edge in root coordinates, clipped by its ancestors, which is the same
 * value BottomPositionReporter computes.
 */
package com.torletor.platform.main.home.content

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class RootBottomReporter(private val onBottom: (Float) -> Unit) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        val bottom = coords
            .findRootCoordinates()
            .localBoundingBoxOf(coords, true)
            .bottom
        onBottom(bottom)
    }
}
