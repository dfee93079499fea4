/*
 * Builds a composable lambda that, when run, draws the checkout bottom sheet body inside a Box. It
 * passes the sheet part of the view state and the focus, keyboard and sheet-state controls through
 * unchanged.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew

import kotlinx.coroutines.CoroutineScope

@Composable
private fun CheckoutBottomSheetSlot(
    viewState: CheckoutViewStateNew,
    sendEffect: MutableState<(CheckoutEffect) -> Unit>,
    coroutineScope: CoroutineScope,
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?,
    bottomModalSheetState: ModalBottomSheetState
): @Composable () -> Unit = {
    Box {
        // The callback is read from sendEffect.value only while the lambda composes. A callback
        // stored into that MutableState later is therefore used on the next composition.
        BottomSheetContent(
            state = viewState.bottomSheetViewState,
            effect = sendEffect.value,
            scope = coroutineScope,
            focusManager = focusManager,
            keyboardController = softwareKeyboardController,
            sheetState = bottomModalSheetState
        )
    }
}
