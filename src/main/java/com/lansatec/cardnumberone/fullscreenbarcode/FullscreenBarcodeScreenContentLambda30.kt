/*
 * Marks the given layout coordinates as a hidden UserX view tagged "Card1Image" each time it is
 * invoked.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.ui.layout.LayoutCoordinates
import pro.userx.UserX

class FullscreenBarcodeScreenContentLambda30 : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        UserX.markComposeHiddenView(
            "Card1Image",
            p1,
        )
    }
}
