/*
 * Records a node's bounding box, in root coordinates, into the shared state each time it is
 * invoked.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

internal class LayoutBoundsLambda(private val state: MutableState<Rect?>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        val root = coords.findRootCoordinates()
        // With clipBounds set, ancestor clipping is applied, so a partly hidden node yields only
        // its visible part.
        state.value = root.localBoundingBoxOf(coords, clipBounds = true)
    }
}
