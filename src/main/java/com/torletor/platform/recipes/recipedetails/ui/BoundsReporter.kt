/*
 * Layout callback that measures a node's bounding box in root coordinates and hands that Rect to
 * onBounds.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class BoundsReporter(
    private val onBounds: (Rect) -> Unit,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coords: LayoutCoordinates) {
        // clipBounds = true trims the box to ancestor clips, so a partly hidden node reports only
        // its visible area.
        val rect = coords.findRootCoordinates()
            .localBoundingBoxOf(coords, clipBounds = true)

        onBounds(rect)
    }
}
