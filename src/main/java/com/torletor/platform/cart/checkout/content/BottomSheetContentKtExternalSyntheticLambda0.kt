/*
 * Holds the checkout bottom sheet's view state, modal sheet state, focus manager, optional
 * keyboard controller, event callback, visibility flag and dismiss callback, so that a single
 * composable call can pass all of them on together.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld

/**
 * Re-runs [ModalBottomSheetValueLaunchedEffect] with the captured arguments on recomposition.
 */
class BottomSheetContentKtExternalSyntheticLambda0(
    private val viewState: CheckoutViewStateOld.BottomSheetViewState,
    private val sheetState: ModalBottomSheetState,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onAction: (CheckoutEventOld) -> Unit,
    private val sheetVisibility: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) {

    @Composable
    public operator fun invoke(): Unit {
        // Each captured value is passed on unchanged and in the order it is declared;
        // keyboardController goes through even when it is null.
        ModalBottomSheetValueLaunchedEffect(
            viewState,
            sheetState,
            focusManager,
            keyboardController,
            onAction,
            sheetVisibility,
            onDismiss
        )
    }
}
