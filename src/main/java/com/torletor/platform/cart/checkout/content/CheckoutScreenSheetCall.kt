/*
 * Renders the checkout bottom sheet as a composable that takes the ModalBottomSheetState. It wraps
 * the sheet in UIKitTheme(false) and passes on the sheet content state, the scope, the focus
 * manager, the keyboard controller (which may be null) and the sheet state.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.uikit.UIKitTheme

import kotlinx.coroutines.CoroutineScope

internal class CheckoutScreenSheetCall(
    private val viewState: MutableState<CheckoutViewStateNew>,
    private val sheetContentState: MutableState<*>,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) : @Composable (ModalBottomSheetState) -> Unit {

    @Composable
    override fun invoke(sheetState: ModalBottomSheetState) {
        // Reading the value during composition makes the sheet recompose whenever the view state
        // holder gets a new value.
        val value = viewState.value
        UIKitTheme(false) {
            CheckoutScreenSheet(sheetContentState, value, scope, focusManager, keyboardController, sheetState)
        }
    }
}
