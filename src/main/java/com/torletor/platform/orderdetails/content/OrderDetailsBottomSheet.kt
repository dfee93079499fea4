package com.torletor.platform.orderdetails.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.CommentToPickerBottomSheetContent
import com.torletor.platform.cart.android.common.content.NoProductBottomSheetContent
import com.torletor.platform.cart.android.common.content.ReceiptBottomSheetContent
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit

@Composable
fun CommentToPickerBottomSheet(
    picker: OrderDetailsViewState.BottomSheetViewState.Body.CommentToPicker,
    isShow: Boolean,
    onEffect: (OrderDetailsEffect) -> Unit,
    requester: FocusRequester,
    hideKeyboard: () -> Unit,
    state: ModalBottomSheetState
) {
    // Every edit is sent as a Changed effect, and confirming sends Apply. The hosting screen owns
    // the text, count and limit state shown here.
    CommentToPickerBottomSheetContent(
        countText = picker.countText,
        comment = picker.comment,
        maxSymbolsReached = picker.maxSymbolsReached,
        isLoading = picker.isLoading,
        onValueChange = { onEffect(OrderDetailsEffect.Comment.Changed(it)) },
        focusRequester = requester,
        onConfirm = { onEffect(OrderDetailsEffect.Comment.Apply) },
        isShow = isShow,
        applyText = stringResource(R.string.lp_cart_apply),
        shouldScroll = true
    )

    // Keyed on isLoading, so the keyboard is hidden once each time loading turns on; turning it
    // off does nothing.
    LaunchedEffect(picker.isLoading) {
        if (picker.isLoading) {
            hideKeyboard()
        }
    }

    // Keyed on targetValue rather than currentValue, so focus is requested as soon as the sheet
    // starts moving to Expanded, without waiting for the animation to end. The effect re-runs on
    // every target change but only acts on Expanded.
    LaunchedEffect(state.targetValue) {
        if (state.targetValue == ModalBottomSheetValue.Expanded) {
            requester.requestFocus()
        }
    }
}

@Composable
fun NoProductBottomSheet(
    product: OrderDetailsViewState.BottomSheetViewState.Body.NoProduct,
    onEffect: (OrderDetailsEffect) -> Unit
) {
    NoProductBottomSheetContent(
        viewState = product.noProductActionsViewState,
        onSelected = { onEffect(OrderDetailsEffect.NoProduct.Selected(it)) },
        onApply = { action, component -> onEffect(OrderDetailsEffect.NoProduct.Apply(action, component)) }
    )
}

@Composable
fun OrderDetailsBottomSheet(
    state: OrderDetailsViewState,
    onClose: () -> Unit,
    onEffect: (OrderDetailsEffect) -> Unit,
    bottomSheetState: ModalBottomSheetState,
    requester: FocusRequester,
    hideKeyboard: () -> Unit
) {
    val bottomSheetViewState = state.bottomSheetViewState
    val needLogClosedBottomSheet = remember {
        mutableStateOf(false)
    }
    val body = bottomSheetViewState.body
    // Only the comment sheet can be swiped, and only it skips the half-expanded stop, so it opens
    // fully with the text field in view.
    val isCommentToPicker = body is OrderDetailsViewState.BottomSheetViewState.Body.CommentToPicker
    // The title always comes from the body. Body types not listed in the when render an empty
    // sheet.
    val data = BottomSheetData(title = bottomSheetViewState.body.title,
        leftIcon = null,
        rightIcon = null,
        content = {
            when (body) {
                is OrderDetailsViewState.BottomSheetViewState.Body.CommentToPicker -> {
                    CommentToPickerBottomSheet(
                        body,
                        state.bottomSheetViewState.isShow,
                        onEffect,
                        requester,
                        hideKeyboard,
                        bottomSheetState
                    )
                }
                is OrderDetailsViewState.BottomSheetViewState.Body.NoProduct -> NoProductBottomSheet(body, onEffect)
                is OrderDetailsViewState.BottomSheetViewState.Body.Summary -> SummaryBottomSheet(body, onEffect)
                is OrderDetailsViewState.BottomSheetViewState.Body.ReceiptList -> ReceiptBottomSheet(body, onEffect)
                else -> Unit
            }
        },
        backgroundResId = 0,
        isContentHorizontalPadding = false,
        isAutoHide = false,
        onBackClick = null,
        isSwipeEnabled = isCommentToPicker,
        isSkipHalfExpanded = isCommentToPicker,
        isAnimatedCustomContent = false
    )
    // Hiding the sheet is reported through onClose. Nothing happens on show.
    BottomSheetUiKit(
        data = data,
        bottomSheetState = bottomSheetState,
        onHide = onClose,
        onShow = { })

    LaunchedEffect(bottomSheetViewState.isShow) {
        // Reset the flag once the sheet has been hidden
        if (state.bottomSheetViewState.isShow.not() && needLogClosedBottomSheet.value) {
            needLogClosedBottomSheet.value = false
        }
    }
}

@Composable
fun ReceiptBottomSheet(list: OrderDetailsViewState.BottomSheetViewState.Body.ReceiptList, onEffect: (OrderDetailsEffect) -> Unit) {
    // A tapped receipt becomes a navigation effect carrying its url, type and title.
    ReceiptBottomSheetContent(list.receipts) { url, type, title ->
        onEffect(
            OrderDetailsEffect.Navigation.Receipt(
                url,
                type,
                title
            )
        )
    }
}

@Composable
fun SummaryBottomSheet(
    summary: OrderDetailsViewState.BottomSheetViewState.Body.Summary,
    onEffect: (OrderDetailsEffect) -> Unit
) {
    SummaryBottomSheetContent(summary, onEffect)
}
