/*
 * A layout-coordinates callback that, each time it runs, registers the measured node with UserX as
 * a hidden view under the tag "Card1Image".
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.ui.layout.LayoutCoordinates
import pro.userx.UserX

internal class FullscreenBarcodeScreenContentLambda17 : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        UserX.markComposeHiddenView("Card1Image", layoutCoordinates)
    }
}
