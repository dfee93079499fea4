/*
 * Lets a non-suspending callback close the sheet by launching sheetState.hide() in the captured
 * scope.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BottomSheetContentLambda5(
    /* 1 */
    private val sheetState: ModalBottomSheetState,
    /* 0 */
    private val scope: CoroutineScope
) : Function0<Unit> {
    override operator fun invoke(): Unit {
      // invoke returns at once, and the hide stops if the scope is cancelled.
      scope.launch {
        sheetState.hide()
      }
    }
}
