/*
 * Each call passes the given layout coordinates to UserX.markComposeHiddenView, marking that node
 * as a hidden view tagged "Card1Image".
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.ui.layout.LayoutCoordinates
import pro.userx.UserX

internal class FullscreenBarcodeScreenContentLambda19 : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        UserX.markComposeHiddenView("Card1Image", layoutCoordinates)
    }
}
