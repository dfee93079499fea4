/*
 * Shows a modal bottom sheet where the user writes a comment to the picker. It is hosted as an
 * overlay whose visibility follows the caller's view state. CommentToPickerBottomSheet opens the
 * overlay and always hands it the latest state and callbacks. CommentToPickerOverlay keeps the
 * sheet's position and the state's visibility in sync in both directions. CommentToPicker maps the
 * state onto the content and manages keyboard and focus. Edits leave only through the callbacks;
 * the caller owns the state.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.launch

@Composable
fun CommentToPickerBottomSheet(
    picker: OrderStatusViewState.CommentToPicker,
    onVisibilityChange: (Boolean) -> Unit,
    onCommentChange: (String) -> Unit,
    onApply: () -> Unit
) {
    // The overlay content outlives this composition, so it reads the latest arguments
    val currentPicker by rememberUpdatedState(picker)
    val currentOnVisibilityChange by rememberUpdatedState(onVisibilityChange)
    val currentOnCommentChange by rememberUpdatedState(onCommentChange)
    val currentOnApply by rememberUpdatedState(onApply)

    // isShow reads the fresh argument on every recomposition, while the content lambda receives
    // the sheet state that the overlay drives.
    OverlayBottomSheetEffect(
        isShow = picker.bottomSheetVisibilityState.shouldShow(),
    ) { modalBottomSheetState ->
        UIKitTheme {
            Box {
                CommentToPickerOverlay(
                    picker = currentPicker,
                    bottomSheetState = modalBottomSheetState,
                    onVisibilityStateChanged = currentOnVisibilityChange,
                    onCommentChange = currentOnCommentChange,
                    onApply = currentOnApply
                )
            }
        }
    }
}

@Composable
fun CommentToPickerOverlay(
    picker: OrderStatusViewState.CommentToPicker,
    bottomSheetState: ModalBottomSheetState,
    onVisibilityStateChanged: (Boolean) -> Unit,
    onCommentChange: (String) -> Unit,
    onApply: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val commentFocusManager = LocalFocusManager.current
    // Focus is cleared first and the soft keyboard is then hidden; when no keyboard controller is
    // available, only focus is cleared.
    val hideKeyboard: () -> Unit = {
        commentFocusManager.clearFocus()
        keyboardController?.hide()
    }
    val shouldShow = picker.bottomSheetVisibilityState.shouldShow()

    // Reports where the sheet settled back to the caller. Dragging or closing it to Hidden also
    // hides the keyboard and reports false, and Expanded reports true. Any other value, such as
    // HalfExpanded, reports nothing.
    SkipFirstLaunchEffect(bottomSheetState.currentValue) {
        when (bottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                hideKeyboard()
                onVisibilityStateChanged(false)
            }
            ModalBottomSheetValue.Expanded -> onVisibilityStateChanged(true)
            else -> {}
        }
    }

    // This is the reverse direction: when the state stops asking to show, the sheet is animated
    // closed. Reaching Hidden then fires the effect above, which reports false once more.
    SkipFirstLaunchEffect(shouldShow) {
        if (!shouldShow) {
            hideKeyboard()
            bottomSheetState.hide()
        }
    }

    BottomSheetUiKit(
        data = BottomSheetData(
            title = stringResource(id = R.string.lp_cart_comment_title),
            content = {
                CommentToPicker(
                    viewState = picker,
                    onCommentChange = onCommentChange,
                    onApply = onApply,
                    bottomSheetState = bottomSheetState,
                    focusRequester = focusRequester,
                    hideKeyboard = hideKeyboard
                )
            },
        ),
        onCloseClick = {
            hideKeyboard()
            coroutineScope.launch { bottomSheetState.hide() }
        },
        sheetState = bottomSheetState
    ) {
    }
}

@Composable
fun CommentToPicker(
    viewState: OrderStatusViewState.CommentToPicker,
    onCommentChange: (String) -> Unit,
    onApply: () -> Unit,
    bottomSheetState: ModalBottomSheetState,
    focusRequester: FocusRequester,
    hideKeyboard: () -> Unit
) {
    // The button stays disabled while a request is loading, so a second apply cannot start until
    // it finishes.
    CommentToPickerBottomSheetContent(
        label = viewState.emojiCount,
        comment = viewState.emojiString,
        hasError = viewState.confirmButtonEnabled,
        isButtonEnabled = !viewState.isLoading,
        onCommentChange = onCommentChange,
        focusRequester = focusRequester,
        onButtonClick = onApply,
        isShow = viewState.bottomSheetVisibilityState.shouldShow(),
        buttonText = stringResource(id = R.string.lp_cart_apply)
    )

    // Keyed on the pair, so this reruns when either the sheet value or the loading flag changes.
    // The keyboard is hidden while loading, and also when the visibility counter is negative.
    SkipFirstLaunchEffect(
        bottomSheetState.currentValue to viewState.isLoading,
    ) {
        if (viewState.isLoading) {
            hideKeyboard()
        } else if (viewState.bottomSheetVisibilityState.counter < 0) {
            hideKeyboard()
        }
    }

    // Not skipped on first launch, and keyed on the target rather than the settled value. Focus is
    // therefore requested as soon as the sheet starts moving toward Expanded, including the first
    // opening.
    LaunchedEffect(bottomSheetState.targetValue) {
        if (bottomSheetState.targetValue == ModalBottomSheetValue.Expanded) {
            focusRequester.requestFocus()
        }
    }
}
