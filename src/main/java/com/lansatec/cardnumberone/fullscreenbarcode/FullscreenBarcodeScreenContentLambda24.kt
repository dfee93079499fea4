package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.ui.layout.LayoutCoordinates
import pro.userx.UserX

/**
 * When invoked, it registers the given node's layout coordinates with UserX as a hidden view under
 * the tag "Card1Code".
 */
internal class FullscreenBarcodeScreenContentLambda24 : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        UserX.markComposeHiddenView("Card1Code", layoutCoordinates)
    }
}
