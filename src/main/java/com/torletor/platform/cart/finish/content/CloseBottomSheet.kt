/*
 * Closes the modal sheet, recording ClosedBy.CLOSE before hiding so that whoever observes
 * isCloseBy sees the reason. Focus and the keyboard are dropped first; hide suspends until the
 * sheet animation ends.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.torletor.platform.cart.entity.analytics.ClosedBy

suspend fun closeBottomSheet(
    isCloseBy: MutableState<ClosedBy>,
    focusManager: FocusManager,
    keyboardHide: () -> Unit,
    bottomSheetState: ModalBottomSheetState
) {
    isCloseBy.value = ClosedBy.CLOSE
    focusManager.clearFocus()
    keyboardHide.invoke()
    bottomSheetState.hide()
}
