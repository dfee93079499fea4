/*
 * Position callback that stores an element's bounding box, measured in root coordinates, into a
 * shared state.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class LayoutBoundsLambda(private val state: MutableState<Rect?>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The write is skipped when nothing moved. Example: after a relayout at the same place,
        // the computed Rect equals the stored one, so no assignment happens.
        coordinates.findRootCoordinates().localBoundingBoxOf(coordinates)
            .takeIf { state.value != it }
            ?.let { state.value = it }
    }
}
