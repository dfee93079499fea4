/*
 * Turns a coroutine step into a plain callback: each invoke launches
 * BottomSheetContentCallbackBlock9 with the stored sheet state in the stored scope and returns
 * without waiting.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetContentLambda12(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            BottomSheetContentCallbackBlock9(sheetState)
        }
    }
}
