/*
 * Wraps sheetState.hide() in a coroutine launched in the captured scope, so the sheet can be
 * closed from a non-suspending callback.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BottomSheetContentLambda9(
    /* 1 */
    private val sheetState: ModalBottomSheetState,
    /* 0 */
    private val scope: CoroutineScope
) : Function0<Unit> {
    override operator fun invoke(): Unit {
      // invoke returns right away, and the hide stops if the scope is cancelled.
      scope.launch {
        sheetState.hide()
      }
    }
}
