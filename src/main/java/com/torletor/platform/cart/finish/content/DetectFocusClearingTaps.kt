/*
 * Waits for taps in this pointer scope and clears focus on each one, without force, so captured
 * focus stays where it is.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectFocusClearingTaps(focusManager: FocusManager) {
    detectTapGestures(
        onTap = { focusManager.clearFocus(force = false) },
    )
}
