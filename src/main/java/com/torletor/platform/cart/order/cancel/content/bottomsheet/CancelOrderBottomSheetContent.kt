/*
 * Renders the order-cancel bottom sheet and keeps the Material modal sheet in sync with the view
 * state in both directions. The type of the body picks the title, the content, where the close
 * icon sits and whether the sheet docks above the keyboard. The isShow flag drives show and hide,
 * and the sheet's own settled value is reported back through onEffect as BottomSheet.State. The
 * close icon clears focus, hides the keyboard and then the sheet, and the resulting Hidden value
 * triggers that report.
 */
package com.torletor.platform.cart.order.cancel.content.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.CloseIconPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetContent(
    state: OrderCancelViewState.BottomSheetViewState,
    isEditable: Boolean,
    isCollectingEnabled: Boolean,
    onEffect: (OrderCancelEffect) -> Unit,
    scope: CoroutineScope,
    manager: FocusManager,
    controller: SoftwareKeyboardController?,
    bottomSheetState: ModalBottomSheetState,
) {
    val requester = remember { FocusRequester() }
    // The objects it captures are the remember keys, so a new lambda is built only when one of
    // them changes. Hiding the sheet suspends, so the work is launched in the given scope.
    val onCloseClick: () -> Unit = remember(scope, manager, controller, bottomSheetState) {
        {
            scope.launch {
                manager.clearFocus(force = false)
                controller?.hide()
                bottomSheetState.hide()
            }
        }
    }
    ModalBottomSheetValueLaunchedEffect(bottomSheetState, manager, controller, onEffect)
    val body = state.body
    // The order editing and collecting sheets show the close icon at the top end
    val closeIconPosition =
        if (body is OrderCancelViewState.BottomSheetViewState.Body.StartOrderEditingBottomSheet ||
            body is OrderCancelViewState.BottomSheetViewState.Body.OrderCollectingBottomSheet
        ) {
            CloseIconPosition.TopEnd
        } else {
            CloseIconPosition.Start
        }
    // Only the comment sheet docks above the IME, because it is the only body here that takes
    // typed input.
    val isWriteComment = body is OrderCancelViewState.BottomSheetViewState.Body.WriteComment
    val data = BottomSheetData(
        title = when (body) {
            is OrderCancelViewState.BottomSheetViewState.Body.WriteComment -> body.description
            is OrderCancelViewState.BottomSheetViewState.Body.ForgotToAddBottomSheet -> body.title
            is OrderCancelViewState.BottomSheetViewState.Body.StartOrderEditingBottomSheet -> body.title
            is OrderCancelViewState.BottomSheetViewState.Body.OrderCollectingBottomSheet -> body.title
        },
        content = {
            when (body) {
                is OrderCancelViewState.BottomSheetViewState.Body.WriteComment ->
                    WriteCommentBottomSheetContent(body, isEditable, onEffect, requester, controller)
                is OrderCancelViewState.BottomSheetViewState.Body.ForgotToAddBottomSheet ->
                    ForgotToAddBottomSheetContent(onEffect)
                is OrderCancelViewState.BottomSheetViewState.Body.StartOrderEditingBottomSheet ->
                    StartOrderEditingBottomSheetContent(onEffect)
                is OrderCancelViewState.BottomSheetViewState.Body.OrderCollectingBottomSheet ->
                    OrderCollectingBottomSheetContent(isCollectingEnabled, onEffect)
            }
        },
        closeIconPosition = closeIconPosition,
        dockAboveIme = isWriteComment,
    )
    // BottomSheetUiKit takes a suspend callback, but this one only launches the close in scope and
    // returns without waiting for the hide animation.
    val onClose: suspend () -> Unit = remember(onCloseClick) {
        { onCloseClick() }
    }
    BottomSheetUiKit(
        data = data,
        onCloseClick = onClose,
        sheetState = bottomSheetState,
    ) {}
    BottomSheetViewStateLaunchedEffect(state, requester, controller, bottomSheetState)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetValueLaunchedEffect(
    state: ModalBottomSheetState,
    manager: FocusManager,
    controller: SoftwareKeyboardController?,
    onEffect: (OrderCancelEffect) -> Unit,
) {
    // Keyed on the settled sheet value, so it reruns only when the sheet lands in a new value. Any
    // other value, such as half-expanded, reports nothing.
    LaunchedEffect(state.currentValue) {
        when (state.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                // Runs however the sheet reached Hidden, so a dismissal that skips the close icon
                // also clears focus and the keyboard.
                manager.clearFocus(force = false)
                controller?.hide()
                onEffect(OrderCancelEffect.BottomSheet.State(false))
            }
            ModalBottomSheetValue.Expanded -> onEffect(OrderCancelEffect.BottomSheet.State(true))
            else -> Unit
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetViewStateLaunchedEffect(
    state: OrderCancelViewState.BottomSheetViewState,
    requester: FocusRequester,
    controller: SoftwareKeyboardController?,
    bottomSheetState: ModalBottomSheetState,
) {
    val isShow = state.isShow
    // Also runs on first composition, so an initial false still hides the keyboard and the sheet.
    LaunchedEffect(isShow) {
        when (isShow) {
            true -> bottomSheetState.show()
            else -> {
                controller?.hide()
                bottomSheetState.hide()
            }
        }
    }
    val isWriteComment = state.body is OrderCancelViewState.BottomSheetViewState.Body.WriteComment
    // The sheet value is part of the key, so focus waits until the show animation settles. For
    // example, with isShow true and a WriteComment body, a change from Hidden to Expanded reruns
    // the effect and focuses the field.
    LaunchedEffect(isShow, isWriteComment, bottomSheetState.currentValue) {
        if (state.isShow && isWriteComment && bottomSheetState.currentValue == ModalBottomSheetValue.Expanded) {
            // The requester is the same one passed to WriteCommentBottomSheetContent, so focus
            // goes to the comment input.
            requester.requestFocus()
            controller?.show()
        }
    }
}
