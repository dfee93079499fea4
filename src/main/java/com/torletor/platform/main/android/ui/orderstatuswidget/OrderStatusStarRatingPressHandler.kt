/*
 * Turns taps on one star into a selection. While a press is down, the shared pressedStarIndex
 * holds this star's index, and the selection callback fires only if the press ends in a release.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class OrderStatusStarRatingPressHandler(
    private val  starIndex: Int,
    private val  onStarSelected: (Int) -> Unit,
    private val  pressedStarIndex: MutableIntState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Both branches reset pressedStarIndex to -1, so a cancelled press reports nothing and
        // leaves no star marked. On release, the callback runs before the reset.
        detectTapGestures(onPress = {
            pressedStarIndex.intValue = starIndex
        tryAwaitRelease().also { released ->
            if (released) {
            onStarSelected(starIndex)
            pressedStarIndex.intValue = -1
            } else {
            pressedStarIndex.intValue = -1
            }
            }
        })
    }

}
