/*
 * Maps the order-cancel state to the bottom sheet view state. Visibility is copied from
 * isBottomSheetShown, and a when over bottomSheetDataState picks one of four bodies. Only the
 * comment-writing body reads the comment text, the selected reason and the canceling flag. The
 * other three bodies carry just a localized title from resources.
 * OrderCancelStateToViewStateMapper calls this mapper with the full state on each render.
 */
package com.torletor.platform.cart.order.cancel.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState.BottomSheetDataState as DialogState

/**
 * Builds the bottom sheet view state. The body follows state.bottomSheetDataState, and visibility
 * follows isBottomSheetShown separately, so a hidden sheet still carries a body.
 */
internal class BottomSheetStateToViewStateMapper(
    private val context: Context,
) : Function1<OrderCancelState, OrderCancelViewState.BottomSheetViewState> {

    override fun invoke(state: OrderCancelState): OrderCancelViewState.BottomSheetViewState {
        val commentState = state.comment
        val comment = commentState.text
        val isBottomSheetVisible = state.isBottomSheetShown
        val bottomSheetViewState = OrderCancelViewState.BottomSheetViewState(
            isShow = isBottomSheetVisible,
            body = when (state.bottomSheetDataState) {
                // The when is used as a value and has no else branch, so adding a DialogState
                // value fails to compile until it gets a branch here.
                DialogState.WRITE_COMMENT -> {
                    // With no reason selected, or a reason without a description, the body gets an
                    // empty description rather than null.
                    val description = state.selectedReason?.description ?: ""
                    val isOrderCanceling = state.isOrderCanceling
                    // While the cancel request runs, the continue button is disabled and
                    // isOrderCanceling is passed along as well, so the body can show progress.
                    val isContinueButtonEnabled = !state.isOrderCanceling
                    // The counter is the comment length over a fixed 200, for example 57
                    // characters give "57/200". The main mapper builds the same counter
                    // separately, so changing the limit means changing both places.
                    val counter = "${comment.length}/200"
                    // Red only when the length is exactly 200: 199 characters give a normal
                    // counter.
                    val isCounterRed = comment.length == 200
                    val writeComment = OrderCancelViewState.BottomSheetViewState.Body.WriteComment.Comment(
                        text = comment,
                        counter = counter,
                        counterChangeAction = commentState.forceChangeCounter,
                        isCounterRed = isCounterRed,
                    )
                    // The result goes into isCancelButtonEnabled. If selectedReason is null the
                    // else branch runs, so the button then depends only on selectedReasonId, which
                    // is kept apart from selectedReason in the state. For example, the default
                    // reason with an empty comment gives false, and any other chosen reason gives
                    // true even with no comment.
                    val isConfirmButtonEnabled =
                        if (state.selectedReason?.isDefault == true) {
                            // выбрана причина по умолчанию ('другая причина') => кнопка подтверждения активна только если введен комментарий
                            comment.isNotEmpty()
                        } else {
                            // иначе кнопка подтверждения активна, если выбрана какая-либо причина
                            state.selectedReasonId != null
                        }
                    OrderCancelViewState.BottomSheetViewState.Body.WriteComment(
                        description = description,
                        isOrderCanceling = isOrderCanceling,
                        isEnabled = isContinueButtonEnabled,
                        comment = writeComment,
                        isCancelButtonEnabled = isConfirmButtonEnabled,
                    )
                }

                // This body and the next two depend only on string resources, so they ignore every
                // other state field.
                DialogState.FORGOT_TO_ADD -> OrderCancelViewState.BottomSheetViewState.Body.ForgotToAddBottomSheet(
                    title = context.getString(R.string.lp_cart_no_product_dialog_title),
                )

                DialogState.START_ORDER_EDITING -> OrderCancelViewState.BottomSheetViewState.Body.StartOrderEditingBottomSheet(
                    title = context.getString(R.string.lp_cart_start_order_editing_question),
                )

                DialogState.ORDER_COLLECTING -> OrderCancelViewState.BottomSheetViewState.Body.OrderCollectingBottomSheet(
                    title = context.getString(R.string.lp_cart_order_cancel_collecting_title),
                )
            },
        )
        return bottomSheetViewState
    }
}
