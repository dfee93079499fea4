/*
 * Receives an element's layout coordinates and passes them to UserX.markComposeHiddenView under
 * the title's idForUserX. When that id is null it does nothing.
 */
package com.torletor.uikit.components

import androidx.compose.ui.layout.LayoutCoordinates
import pro.userx.UserX

class CenterPartLambda19(
    val center: CellBodyCenter.Title,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val idForUserX = center.idForUserX
        if (idForUserX != null) {
            UserX.markComposeHiddenView(idForUserX, layoutCoordinates)
        }
    }
}
