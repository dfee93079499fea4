/*
 * Each invoke clears the overlay registry's current owner, hides its host, and sends
 * CartFinishEffect.BottomSheet.State(false) through the effect callback. It then launches
 * BottomSheetContentCallbackBlock10 with the sheet state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.bottomsheet.GlobalOverlayHostRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetContentLambda1(
    private val sheetState: ModalBottomSheetState,
    private val function: (CartFinishEffect) -> Unit,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        val function = function
        val scope = scope
        val state = sheetState
        val host = GlobalOverlayHostRegistry.host
        GlobalOverlayHostRegistry.currentOwner = null
        // With no registered host, the safe call hides nothing, but the effect below is still sent
        // and the coroutine still starts.
        GlobalOverlayHostRegistry.host?.hide()
        function.invoke(CartFinishEffect.BottomSheet.State(false))
        scope.launch {
            BottomSheetContentCallbackBlock10(state)
        }
    }
}
