/*
 * Reports each layout position of the modified element to UserX as a hidden view.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import pro.userx.UserX

internal fun Modifier.card1ImageUserXHiddenMarker(): Modifier = onGloballyPositioned {
    UserX.markComposeHiddenView("Card1Image", it)
}
