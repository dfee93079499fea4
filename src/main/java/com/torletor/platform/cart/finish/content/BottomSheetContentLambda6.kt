/*
 * Closes the sheet from a plain callback by launching sheetState.hide() in the captured scope.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BottomSheetContentLambda6(
    /* 1 */
    private val sheetState: ModalBottomSheetState,
    /* 0 */
    private val scope: CoroutineScope
) : Function0<Unit> {
    override operator fun invoke(): Unit {
      // The callback does not wait for the hide animation, which stops with the scope.
      scope.launch {
        sheetState.hide()
      }
    }
}
