/*
 * Layout callback that forwards a node's vertical position in root coordinates as a Float.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class RootYPositionReporter(
    private val onPosition: (Float) -> Unit,
) : (LayoutCoordinates) -> Unit {

    // Reports the node's top edge in root coordinates.
    override fun invoke(coords: LayoutCoordinates) {
        // Mapping the local origin gives the top-left corner, and only y is sent; a node 120 px
        // below the root top reports 120f.
        val pos = coords.localToRoot(Offset.Zero)
        onPosition(pos.y)
    }
}
