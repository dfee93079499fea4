/*
 * Shows a comment-to-picker bottom sheet in an overlay and keeps it in step with the view state in
 * both directions. CommentToPickerBottomSheet passes the current shouldShow result to the overlay
 * effect and gives the overlay the latest state and callbacks. CommentToPickerOverlay reports
 * settled sheet values through onVisibilityChange and hides the sheet when the state stops asking
 * for it. CommentToPicker draws the field and button, focuses the field as the sheet heads to
 * Expanded, and drops the keyboard while loading or once the sheet is hidden.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.common.content.CommentToPickerBottomSheetContent
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CommentToPickerBottomSheet(
    state: OrdersHistoryViewState.CommitToPickerBottomSheetViewState,
    onVisibilityChange: (Boolean) -> Unit,
    onCommentChange: (String) -> Unit,
    onApply: () -> Unit
) {
    val currentState by rememberUpdatedState(state)
    val currentOnVisibilityChange by rememberUpdatedState(onVisibilityChange)
    val currentOnCommentChange by rememberUpdatedState(onCommentChange)
    val currentOnApply by rememberUpdatedState(onApply)

    OverlayBottomSheetEffect(
        isShow = state.bottomSheetVisibilityState.shouldShow(),
    ) { modalState ->
        // The overlay content outlives this composition, so it reads the latest values.
        val viewState = currentState
        UIKitTheme(false) {
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                CommentToPickerOverlay(
                    state = viewState,
                    modalState = modalState,
                    onVisibilityChange = currentOnVisibilityChange,
                    onCommentChange = currentOnCommentChange,
                    onApply = currentOnApply
                )
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun CommentToPickerOverlay(
    state: OrdersHistoryViewState.CommitToPickerBottomSheetViewState,
    modalState: ModalBottomSheetState,
    onVisibilityChange: (Boolean) -> Unit,
    onCommentChange: (String) -> Unit,
    onApply: () -> Unit,
) {
    val uiKeyboard = LocalSoftwareKeyboardController.current
    val uiScope = rememberCoroutineScope()
    val uiFocusRequester = remember { FocusRequester() }
    val uiFocusManager = LocalFocusManager.current
    // Keyed on the focus manager and keyboard controller, so recompositions reuse one lambda.
    // Focus is cleared before the keyboard is hidden. A null controller leaves only the focus
    // clearing.
    val hideKeyboard: () -> Unit = remember(uiFocusManager, uiKeyboard) {
        {
            uiFocusManager.clearFocus(force = false)
            uiKeyboard?.hide()
        }
    }
    val shouldShow = state.bottomSheetVisibilityState.shouldShow()

    // Keyed on the settled sheet value, so this reruns on each change. Hidden closes the keyboard
    // and reports false, Expanded reports true, and HalfExpanded reports nothing.
    SkipFirstLaunchEffect(modalState.currentValue) {
        when (modalState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                hideKeyboard()
                onVisibilityChange(false)
            }

            ModalBottomSheetValue.Expanded -> {
                onVisibilityChange(true)
            }

            else -> Unit
        }
    }
    // When the state stops asking for the sheet, for example after a successful apply, this
    // animates it down. The resulting Hidden value then reaches the effect above, which reports
    // false back to the caller.
    SkipFirstLaunchEffect(shouldShow) {
        if (!shouldShow) {
            hideKeyboard()
            modalState.hide()
        }
    }

    val data = BottomSheetData(
        title = stringResource(R.string.lp_cart_comment_title),
        content = {
            CommentToPicker(
                state = state,
                onCommentChange = onCommentChange,
                onApply = onApply,
                modalState = modalState,
                requester = uiFocusRequester,
                onHideKeyboard = hideKeyboard,
            )
        },
        isShowBottomSheetCloseIcon = true,
    )

    // hide is a suspend call, so the close icon launches it in the composition's scope. The
    // visibility report comes later, from the effect watching currentValue.
    BottomSheetUiKit(
        data = data,
        onCloseClick = {
            hideKeyboard()
            uiScope.launch { modalState.hide() }
        },
        sheetState = modalState,
    ) {}
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommentToPicker(
    state: OrdersHistoryViewState.CommitToPickerBottomSheetViewState,
    onCommentChange: (String) -> Unit,
    onApply: () -> Unit,
    modalState: ModalBottomSheetState,
    requester: FocusRequester,
    onHideKeyboard: () -> Unit,
) {
    val shouldShow = state.bottomSheetVisibilityState.shouldShow()

    // The field and button are disabled while loading, and the error look follows
    // maxSymbolsReached.
    CommentToPickerBottomSheetContent(
        label = state.countText,
        comment = state.comment,
        isError = state.maxSymbolsReached,
        isEnabled = !state.isLoading,
        onCommentChange = onCommentChange,
        focusRequester = requester,
        onButtonClick = onApply,
        isShow = shouldShow,
        buttonText = stringResource(id = R.string.lp_cart_apply),
    )

    // The pair key reruns this when either the sheet value or the loading flag changes. So
    // starting a save with isLoading true hides the keyboard even though the sheet stays open.
    SkipFirstLaunchEffect(modalState.currentValue to state.isLoading) {
        if (state.isLoading || modalState.currentValue == ModalBottomSheetValue.Hidden) {
            onHideKeyboard()
        }
    }
    // targetValue changes when the animation starts, so focus is requested while the sheet is
    // still opening, not after it settles.
    LaunchedEffect(modalState.targetValue) {
        if (modalState.targetValue == ModalBottomSheetValue.Expanded) {
            requester.requestFocus()
        }
    }
}
