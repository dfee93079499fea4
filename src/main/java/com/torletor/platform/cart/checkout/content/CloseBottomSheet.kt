/*
 * Closes the checkout bottom sheet in a fixed order. Input focus and the keyboard are released
 * first, then the body type decides what is reported on close, and the sheet is hidden last. Some
 * bodies report through an effect, while others only write CLOSE into isCloseBy.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.entity.analytics.ClosedBy

/**
 * Закрытие шторки: снимает фокус, прячет клавиатуру, отправляет эффект по типу содержимого и скрывает шторку.
 */
private suspend fun closeBottomSheet(
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?,
    bottomSheetViewState: CheckoutViewStateOld.BottomSheetViewState,
    effect: (CheckoutEffect) -> Unit,
    isCloseBy: MutableState<ClosedBy>,
    bottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    // With no keyboard controller the hide is skipped, but focus is still cleared.
    softwareKeyboardController?.hide()

    // Each body sends either an effect or a close reason, never both. For example, AddEmail sends
    // EmailReceipt.DismissBottomSheet and leaves isCloseBy unchanged, while NoIntervals only sets
    // CLOSE.
    when (bottomSheetViewState.body) {
        is CheckoutViewStateOld.BottomSheetViewState.Body.WithoutADoorbellHowItWorks -> {
            effect(CheckoutEffect.Analytics.InfoWithoutDoorbellClosed)
        }

        is CheckoutViewStateOld.BottomSheetViewState.Body.LeaveOrderAtDoorHowItWorks -> {
            effect(CheckoutEffect.Analytics.InfoLeaveAtDoorClosed)
        }
        is CheckoutViewStateOld.BottomSheetViewState.Body.AboutPromoConditions -> {
            isCloseBy.value = ClosedBy.CLOSE
        }
        is CheckoutViewStateOld.BottomSheetViewState.Body.CartChanged,
        is CheckoutViewStateOld.BottomSheetViewState.Body.ChangedSumOfCart,
        is CheckoutViewStateOld.BottomSheetViewState.Body.NoPlannedIntervals,
        is CheckoutViewStateOld.BottomSheetViewState.Body.NoIntervals -> {
            isCloseBy.value = ClosedBy.CLOSE
        }
        is CheckoutViewStateOld.BottomSheetViewState.Body.AddEmail -> {
            effect(CheckoutEffect.EmailReceipt.DismissBottomSheet)
        }
    }

    // hide() suspends while the sheet animates away, so it runs only after every effect above has
    // been sent.
    bottomSheetState.hide()
}
