/*
 * Renders the order-details modal bottom sheet: the body type in the view state picks which
 * content is drawn, and each user action is sent to the caller as an OrderDetailsEffect through
 * onEffect. OrderDetailsBottomSheet wraps the chosen content in a BottomSheetData and passes it to
 * BottomSheetUiKit together with the caller's sheet state. For the comment body, the same
 * FocusRequester and sheet state are passed down, so keyboard and focus follow the loading flag
 * and the sheet's target position.
 */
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
    // The count text is passed as errorText only once maxSymbolsReached is true, and the field is
    // disabled while loading so the comment cannot change during an apply.
    CommentToPickerBottomSheetContent(
        errorText = picker.countText.takeIf { picker.maxSymbolsReached },
        comment = picker.comment,
        isEnabled = !picker.isLoading,
        isLoading = picker.isLoading,
        onCommentChange = { onEffect(OrderDetailsEffect.Comment.Changed(it)) },
        requester = requester,
        onPickerClick = { onEffect(OrderDetailsEffect.Comment.Apply) },
        isShow = isShow,
        buttonText = stringResource(R.string.lp_cart_apply),
        skipImePadding = false
    )

    // Keyed on isLoading, so this reruns only when the flag flips; the keyboard is hidden when it
    // turns true, and turning back to false does nothing.
    LaunchedEffect(picker.isLoading) {
        if (picker.isLoading) {
            hideKeyboard()
        }
    }

    // Keyed on targetValue rather than currentValue, so focus is requested as soon as the sheet
    // starts moving to Expanded; other target values leave focus alone.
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
    // Picking an item and confirming are separate effects; only Apply carries both the chosen
    // action and its component.
    NoProductBottomSheetContent(
        state = product.noProductActionsViewState,
        onItemSelected = { onEffect(OrderDetailsEffect.NoProduct.Selected(it)) },
        onDone = { action, component -> onEffect(OrderDetailsEffect.NoProduct.Apply(action, component)) }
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
    val isCommentToPicker = body is OrderDetailsViewState.BottomSheetViewState.Body.CommentToPicker
    // The title always comes from the body, and sheet gestures are enabled only for the comment
    // body; body types outside the four handled branches render empty content.
    val data = BottomSheetData(title = bottomSheetViewState.body.title,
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
        sheetGesturesEnabled = isCommentToPicker
    )
    BottomSheetUiKit(
        data = data,
        onCloseClick = { onClose() },
        sheetState = bottomSheetState
    )

    LaunchedEffect(bottomSheetViewState.isShow) {
        // Reset the flag once the sheet has been hidden
        if (state.bottomSheetViewState.isShow.not() && needLogClosedBottomSheet.value) {
            needLogClosedBottomSheet.value = false
        }
    }
}

@Composable
fun ReceiptBottomSheet(list: OrderDetailsViewState.BottomSheetViewState.Body.ReceiptList, onEffect: (OrderDetailsEffect) -> Unit) {
    // The receipts are copied into a new ArrayList for the content, and a null title becomes an
    // empty string in the navigation effect.
    ReceiptBottomSheetContent(ArrayList(list.receipts)) { url, type, title ->
        onEffect(
            OrderDetailsEffect.Navigation.Receipt(
                url,
                type,
                title.orEmpty()
            )
        )
    }
}

@Composable
fun SummaryBottomSheet(
    summary: OrderDetailsViewState.BottomSheetViewState.Body.Summary,
    onEffect: (OrderDetailsEffect) -> Unit
) {
    // The whole Summary body and the effect callback are handed to the content unchanged.
    SummaryBottomSheetContent(summary, onEffect)
}
