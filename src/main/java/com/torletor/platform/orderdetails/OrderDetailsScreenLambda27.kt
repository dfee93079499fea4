/*
 * Dismiss handler for a modal bottom sheet: onDismiss runs first, synchronously, then a coroutine
 * on scope closes the sheet.
 */
package com.torletor.platform.orderdetails

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class OrderDetailsScreenLambda27(
    private val bottomSheetState: ModalBottomSheetState,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke()
        // hide is a suspend call, so it needs a coroutine; if scope is already cancelled, the
        // sheet is not hidden.
        scope.launch {
            bottomSheetState.hide()
        }
    }
}
