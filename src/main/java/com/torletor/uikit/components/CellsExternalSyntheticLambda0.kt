/*
 * Passes a composable's coordinates to markComposeHiddenView under the given tag each time it is
 * invoked; with a null tag it does nothing.
 */
package com.torletor.uikit.components

import androidx.compose.ui.layout.LayoutCoordinates
import pro.userx.UserX

class CellsExternalSyntheticLambda0(val hiddenViewTag: String?) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val tag = hiddenViewTag
        if (tag != null) {
            UserX.markComposeHiddenView(tag, coordinates)
        }
    }
}
