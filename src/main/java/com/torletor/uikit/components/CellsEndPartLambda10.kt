/*
 * Hands the received layout coordinates and the text's idForUserX to UserX.markComposeHiddenView.
 * When the id is null, nothing is called.
 */
package com.torletor.uikit.components

import androidx.compose.ui.layout.LayoutCoordinates
import pro.userx.UserX

class CellsEndPartLambda10(
    private val text: CellBodyEnd.ActionText
) : (Any) -> Unit {
    override fun invoke(coordinates: Any) {
        val layoutCoordinates = coordinates as LayoutCoordinates
        text.idForUserX?.let {
            UserX.markComposeHiddenView(it, layoutCoordinates)
        }
    }
}
