/*
 * Turns a close click into a coroutine. invoke launches, in the given scope, the close-click block
 * built from the focus manager, keyboard controller, sheet view state, callback, mutable state and
 * sheet state. The click handler returns at once while the block runs.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class OnCloseClickAction(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewState: CheckoutViewStateOld.BottomSheetViewState,
    private val function: (CheckoutEffect) -> Unit,
    private val mutableState: MutableState<*>,
    private val sheetState: ModalBottomSheetState,
) : Function0<Unit> {
    override fun invoke() {
        // Each click builds a new block, so two quick clicks start two separate coroutines.
        scope.launch(block = BottomSheetContentOnCloseClick(focusManager, keyboardController, viewState, function, mutableState, sheetState, null))
    }
}
