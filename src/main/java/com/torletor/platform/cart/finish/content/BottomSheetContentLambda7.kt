/*
 * Starts hiding the sheet in the captured scope, so an ordinary click handler can call it without
 * suspending.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BottomSheetContentLambda7(
    /* 1 */
    private val sheetState: ModalBottomSheetState,
    /* 0 */
    private val scope: CoroutineScope
) : Function0<Unit> {
    override operator fun invoke(): Unit {
      // The coroutine runs on its own, and invoke returns before the sheet is hidden.
      scope.launch {
        sheetState.hide()
      }
    }
}
