package com.torletor.uikit.components

import androidx.compose.ui.layout.LayoutCoordinates
import pro.userx.UserX

// Marks the text as a hidden view in UserX when it has an id for it
internal class EndPartUserXLambda30(private val text: CellBodyEnd.Text) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // A null idForUserX skips the call, so the view is not marked.
        text.idForUserX?.let { UserX.markComposeHiddenView(it, coordinates) }
    }
}
